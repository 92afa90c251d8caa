/*
 * Holds the root and divider views that every article item view shares.
 */
package com.iflytek.readassistant.ui.main.article.view.item;

import android.view.View;

public class BaseArticleHolder
{
    public View layoutRoot;
    public View dividerLine;
}
