/*
 * A plain RecyclerView holder for the views that MultiTypeAdapter's delegates create; it also
 * keeps a reference to the adapter that made it.
 */
package com.iflytek.readassistant.base.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * MultiTypeAdapter使用的ViewHolder
 */
final class MultiTypeViewHolder extends RecyclerView.ViewHolder {

    final MultiTypeAdapter adapter;

    MultiTypeViewHolder(MultiTypeAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;
    }
}
