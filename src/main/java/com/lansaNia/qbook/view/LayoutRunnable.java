package com.lansaNia.qbook.view;

import android.view.View;

/**
 * Runnable to set the text of the inner text view and move text past the
 * line limit into the bottom text view.
 */
final class LayoutRunnable implements Runnable {
    /**
     * MixView reference to use.
     */
    final MixView mixView;

    /**
     * Object constructor.
     *
     * @param theView MixView reference.
     */
    LayoutRunnable(final MixView theView) {
        mixView = theView;
    }

    @Override
    public void run() {
        mixView.textView.setText(mixView.text);
        // Stores the line count of the full text.
        mixView.extraHeight = mixView.textView.getLineCount();
        if (mixView.extraHeight > mixView.lineCount) {
            // lineCount - 1 is the index of the last allowed line. For example, with lineCount 3
            // and text wrapping to 5 lines, 3 lines stay here and the rest moves to bottomText.
            // With no allowed lines, all of the text moves to bottomText.
            final int lineEnd = mixView.lineCount > 0
                    ? mixView.textView.getLayout().getLineVisibleEnd(mixView.lineCount - 1) : 0;
            final String text = mixView.text.substring(0, lineEnd);
            mixView.textView.setText(text);
            final String remaining = mixView.text.substring(lineEnd);
            mixView.bottomText.setText(remaining);
            mixView.bottomText.setVisibility(View.VISIBLE);
        } else {
            mixView.bottomText.setVisibility(View.GONE);
        }
    }
}
