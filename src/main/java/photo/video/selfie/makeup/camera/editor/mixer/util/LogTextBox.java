package photo.video.selfie.makeup.camera.editor.mixer.util;

import android.content.Context;
import android.text.Editable;
import android.text.method.MovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose text is always kept as an Editable and scrolls by default, so callers can
 * append to it through getEditable.
 */
class LogTextBox extends TextView {
    public LogTextBox(Context context) {
        this(context, null);
    }

    /**
     * Passes the platform textViewStyle as the default style when the view is built from a layout.
     */
    public LogTextBox(Context context, AttributeSet attr) {
        this(context, attr, android.R.attr.textViewStyle);
    }

    public LogTextBox(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    /**
     * The cast holds because setText below always forces the EDITABLE buffer type.
     */
    public Editable getEditable() {
        return (Editable) super.getText();
    }

    /**
     * The scrolling movement method lets the user scroll the text with no extra setup.
     */
    @Override
    protected MovementMethod getDefaultMovementMethod() {
        return ScrollingMovementMethod.getInstance();
    }

    @Override
    public CharSequence getText() {
        return getEditable();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The buffer type passed by the caller is ignored.
        super.setText(text, BufferType.EDITABLE);
    }
}
