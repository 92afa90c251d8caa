/*
 * Holds a final reference to the AppLoader passed to its constructor.
 */
package com.iflytek.readassistant;

final class LoaderRef {

  final AppLoader loader;

  LoaderRef(AppLoader ref){
    this.loader = ref;
  }

}
