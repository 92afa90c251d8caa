/*
 * Ordered list of observers without duplicates, where contains and equals decide what counts as a
 * duplicate. The backing list is created on the first add.
 */
package com.iflytek.skin.manager.utils.observer;

import java.util.ArrayList;

public final class ObserverList<T> {
    private ArrayList<T> observers;

    public final void add(T observer) {
        if (this.observers == null) {
            this.observers = new ArrayList();
        }

        if (!this.observers.contains(observer)) {
            this.observers.add(observer);
        }
    }

    public final void remove(T observer) {
        // Before the first add the list is null, and remove does nothing.
        if (this.observers != null && this.observers.contains(observer)) {
            this.observers.remove(observer);
        }
    }

    public final void forEach(Visitor<T> visitor) {
        // forEach does nothing when nothing has been added yet or the visitor is null.
        if (this.observers != null && visitor != null) {
            // 遍历副本，访问过程中允许增删观察者
            for (Object observer : (ArrayList) this.observers.clone()) {
                visitor.visit((T) observer);
            }
        }

    }
}
