/*
 * A RelativeLayout that inflates its own layout and binds the inner EditText through ButterKnife,
 * so each of the three constructors ends in the same setup.
 */
package chat.stupid.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import chat.stupid.app.R;

/**
 * Text input styled white on the dark screens: a compound view around one EditText.
 */
public class WhiteEditText extends RelativeLayout {

    @BindView(R.id.custom_edit_text)
    EditText editText;

    public WhiteEditText(Context context) {
        super(context);
        initView();
    }

    public WhiteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WhiteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // This inflates into the view itself, so the layout becomes its child, and the bind call
        // after it must run or editText stays null.
        inflate(getContext(), R.layout.white_edit_text, this);
        ButterKnife.bind(this);
    }
}
