/*
 * Wraps the caller's callback for one table load. Each completion increments the owner's shared
 * finishedCount under countLock. When the count reaches 3, the number of init calls
 * queryAllItemsAsync makes, it queries the document list and then forwards onComplete.
 */
package com.iflytek.readassistant.business.document.list;

import com.iflytek.readassistant.business.data.query.DataCallback;

final class InitCountdownCallback implements DataCallback {
  final DataCallback callback;
  final DocumentListHelperImpl owner;

  InitCountdownCallback(DocumentListHelperImpl owner, DataCallback wrapped) {
    // 外部类引用
    this.owner = owner;
    // 外部回调
    this.callback = wrapped;
  }

  @Override
  public void onComplete() {
    // The lock makes the increment and the check one step, so exactly one of the three completions
    // sees the count reach 3.
    synchronized (owner.countLock) {
      owner.finishedCount++;
      // 所有初始化完成
      if (owner.finishedCount == 3) {
        DataCallback wrapped = this.callback;
        // 查询一次文档列表
        owner.documentDao.queryAll();
        // 回调服务对象
        wrapped.onComplete();
      }
    }
  }
}
