/*
 * Title bar with a back area, a title, a prize text and a search field that takes the title's
 * place. The constructor used decides whether XML attributes for the title and back button are
 * read. initView then inflates the layout, binds the views by id and applies that state, so those
 * fields must be set before it runs. openSearch and closeSearch swap the title and the field and
 * track searchActive, which the search button uses to toggle between them. Typed text and IME
 * search actions go to the listeners registered through the setters; each listener is optional and
 * checked for null.
 */
package chat.stupid.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import chat.stupid.app.R;

import unnamed.KeyboardUtils;
import unnamed.ToastUtil;

public class HeaderView extends RelativeLayout {


    @BindView(R.id.header_title)
    TextView title;

    @BindView(R.id.header_edit_text)
    EditText editText;

    @BindView(R.id.search_btn)
    ImageView search;

    @BindView(R.id.text_prize_total_winners)
    TextView WinnerPrize;


    @BindView(R.id.parent)
    RelativeLayout parent;

    @BindView(R.id.imageView2)
    ImageView iv_back_button;

    private boolean backButtonHidden;
    /**
     * Field initialisers run after the RelativeLayout constructor, so getContext() is already set
     * here. The two-argument constructor may replace this default.
     */
    private String titleText = getContext().getString(R.string.label);
    private boolean searchActive;
    private String prizeText = "";

    private OnSearchTextChangeListener searchTextChangeListener;
    private OnCancelSearchListener cancelSearchListener;
    private OnSearchResultListener searchResultListener;

    private OnBackPressListener backPressListener;

    public HeaderView(Context context) {
        super(context);
        searchActive = false;
        initView();
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        searchActive = false;
        // The other constructors read no attributes, so they keep the default title and a visible
        // back button.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HeaderView);
        // Only attributes actually set in XML are visited, so an unset title keeps the string
        // resource default.
        final int N = a.getIndexCount();
        for (int i = 0; i < N; ++i) {
            int attr = a.getIndex(i);
            switch (attr) {
                case R.styleable.HeaderView_hv_back_hidden:
                    backButtonHidden = a.getBoolean(attr, true);
                    break;
                case R.styleable.HeaderView_hv_title:
                    titleText = a.getString(attr);
                    break;
            }
        }
        a.recycle();
        // Attribute parsing must come before initView, which copies titleText and backButtonHidden
        // into the views.
        initView();
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        searchActive = false;
        initView();
    }

    private void initView() {

        // Inflating with this view as root attaches the layout's children here. Binding must
        // follow, because ButterKnife looks the ids up among those children.
        inflate(getContext(), R.layout.custom_header_view, this);
        ButterKnife.bind(this);
        title.setText(titleText);
        WinnerPrize.setText(prizeText);
        // The title also serves as the search field's hint.
        editText.setHint(titleText);
        if (backButtonHidden) {
            iv_back_button.setVisibility(INVISIBLE);
        } else {
            iv_back_button.setVisibility(VISIBLE);
        }
        // The whole parent area, not only the arrow image, sends the back press.
        parent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (backPressListener != null) {
                    backPressListener.onBackPress();
                }
            }
        });

        // The starting state shows only the title; the field and the search button stay hidden
        // until openSearch.
        title.setVisibility(VISIBLE);
        editText.setVisibility(GONE);
        search.setVisibility(GONE);

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = editText.getText().toString().trim();
                    // The keyword is trimmed first, so " a " counts as one character and shows the
                    // toast instead of searching.
                    if (keyword.length() < 2) {
                        ToastUtil.show(R.string.too_short_keyword_min_2_char);
                    } else {
                        if (searchResultListener != null) {
                            searchResultListener.onSearch(keyword);
                        }
                    }
                    // A search action is reported as handled even when it is rejected, so the
                    // keyboard's default handling does not run. Other actions return false.
                    handled = true;
                }
                return handled;
            }
        });

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (searchTextChangeListener != null) {
                    // Every change is sent. When the text becomes empty, onTextCleared is also
                    // sent right after it.
                    searchTextChangeListener.onTextChanged2(s.toString());
                    if (s.length() == 0) {
                        searchTextChangeListener.onTextCleared();
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        hideSearch();
        search.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button becomes visible only through openSearch or closeSearch. Both leave it
                // showing, so it can always toggle back.
                if (searchActive) {
                    closeSearch();
                } else {
                    openSearch();
                }
            }
        });
    }

    public void showPrize() {
        WinnerPrize.setVisibility(VISIBLE);
    }

    public void hideSearch() {
        search.setVisibility(GONE);
    }

    public void openSearch() {
        title.setVisibility(GONE);
        editText.setVisibility(VISIBLE);
        search.setVisibility(VISIBLE);
        searchActive = true;
        // The keyboard is shown only if the field actually took focus.
        if (editText.requestFocus()) {
            KeyboardUtils.showKeyboard(editText);
        }
    }

    public void closeSearch() {
        title.setVisibility(VISIBLE);
        editText.setVisibility(GONE);
        search.setVisibility(VISIBLE);
        // Clearing the field runs the text watcher, so when the field held text, onTextCleared
        // reaches its listener before onCancelSearch is called.
        editText.setText("");
        KeyboardUtils.hideKeyboard(editText);
        if (cancelSearchListener != null) {
            // The listener receives the text as read after clearing.
            cancelSearchListener.onCancelSearch(editText.getText().toString());
        }
        searchActive = false;
    }

    public void setOnBackPressListner(OnBackPressListener back) {
        this.backPressListener = back;
    }

    public void setTitle(String text) {
        // Only the visible title changes; the search hint keeps the text set during construction.
        title.setText(text);
    }

    public void setOnSearchResultListen(OnSearchResultListener searchResultListener) {
        this.searchResultListener = searchResultListener;
    }

    public void setOnSearchResultKeyUp(OnSearchTextChangeListener searchTextChangeListener) {
        this.searchTextChangeListener = searchTextChangeListener;
    }

    public void setOnCancelSearchListner(OnCancelSearchListener cancelSearchListener) {
        this.cancelSearchListener = cancelSearchListener;
    }

    public interface OnSearchResultListener {
        void onSearch(String text);
    }

    public interface OnSearchTextChangeListener {
        void onTextChanged2(String text);

        void onTextCleared();
    }

    public interface OnCancelSearchListener {
        void onCancelSearch(String text);
    }

    public interface OnBackPressListener {
        void onBackPress();
    }

    /**
     * Updates the text but not the visibility; showPrize makes it visible.
     */
    public void setWinnerPrize(String prize){
        WinnerPrize.setText(prize);
    }


}
