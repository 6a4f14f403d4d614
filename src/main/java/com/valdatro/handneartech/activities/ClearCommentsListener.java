/*
 * Confirm handler of a clear-comments dialog. It deletes all stored moments for the activity's
 * techId through ProviderTool.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;
import android.view.View;

import com.valdatro.handneartech.contentprovider.ProviderTool;

class ClearCommentsListener implements DialogInterface.OnClickListener {
    final CommentListActivity activity;

    ClearCommentsListener(CommentListActivity commentlistactivity) {
        activity = commentlistactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        ProviderTool providertool = new ProviderTool(activity);
        // Only a successful delete clears the list, hides the clear button and shows the empty
        // text. On failure the dialog is still dismissed, but the list stays as it was.
        if (providertool.deleteAllTechMoments(activity.techId)) {
            activity.comments.clear();
            activity.commentAdapter.notifyDataSetChanged();
            activity.clearButton.setVisibility(View.INVISIBLE);
            activity.emptyText.setVisibility(View.VISIBLE);
        }
    }
}
