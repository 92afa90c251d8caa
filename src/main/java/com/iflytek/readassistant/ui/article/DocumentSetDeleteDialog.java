/*
 * Full-width dialog anchored to the bottom of the screen, offering two ways to delete document
 * sets. onCreate attaches one shared click listener to the two buttons found in createBodyView, so
 * both buttons must exist once super.onCreate returns. That listener forwards to whatever
 * DeleteActionListener has been set and then closes the dialog.
 */
package com.iflytek.readassistant.ui.article;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.dialog.base.ButtonDialog;
import com.iflytek.readassistant.ui.dialog.base.DialogActionListener;
import com.iflytek.readassistant.ui.dialog.base.DialogContent;
import com.iflytek.readassistant.ui.dialog.footer.ThinFooterDialog;

public final class DocumentSetDeleteDialog extends ButtonDialog {
    /**
     * One listener instance serves both buttons and tells them apart by view id.
     */
    private View.OnClickListener clickListener = new DeleteDialogClickListener(this);
    private TextView categoryAndArticleButton;
    private TextView categoryButton;
    /**
     * Package-visible so the click listener can read it; it may stay null, and then the buttons
     * only dismiss the dialog.
     */
    DeleteActionListener deleteListener;

    public DocumentSetDeleteDialog(Context context) {
        super(context);
        // The window animation style is set in the constructor, before the dialog is shown.
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryButton.setOnClickListener(clickListener);
        categoryAndArticleButton.setOnClickListener(clickListener);
    }

    @Override
    protected final View createBodyView(Context context) {
        // Inflated without a parent; the two buttons are kept so onCreate can wire them.
        View bodyView = LayoutInflater.from(context).inflate(R.layout.ra_dialog_document_set_delete, null);
        categoryButton = (TextView) bodyView.findViewById(R.id.delete_category_btn);
        categoryAndArticleButton = (TextView) bodyView.findViewById(R.id.delete_category_and_article_btn);
        return bodyView;
    }

    @Override
    protected final View createFooterView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected final DialogContent createPresenter(Context context, DialogActionListener listener) {
        return new ThinFooterDialog(context, listener);
    }

    @Override
    public final String getLogTag() {
        return "DocumentSetDeleteDialog";
    }

    @Override
    protected final boolean isFullWidth() {
        return true;
    }

    @Override
    protected final int getGravity() {
        // 80 is Gravity.BOTTOM, which anchors the dialog to the bottom edge.
        return 80;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    public final void setDeleteListener(DeleteActionListener listener) {
        deleteListener = listener;
    }
}
