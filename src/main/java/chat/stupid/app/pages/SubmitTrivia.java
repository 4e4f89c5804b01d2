/*
 * Form for sending a trivia question: the question text, the correct answer, two other options,
 * and a category chosen from a spinner. On creation the spinner is backed by an empty list and the
 * categories are fetched. While any request is running, disableInputs shows the loader and locks
 * every input and the submit card, and each callback calls enableInputs to undo that. Submitting
 * sends the form as a string map and closes the screen whether the server accepts it or not. A
 * failed category load also closes the screen.
 */
package chat.stupid.app.pages;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chat.stupid.app.R;
import chat.stupid.app.gson.TriviaCategory;
import chat.stupid.app.view.HeaderView;

import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiEndpoints;
import unnamed.Logger;
import unnamed.ResponseCallback;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;

public class SubmitTrivia extends AppCompatActivity {

    @BindColor(R.color.header)
    int color;

    @BindView(R.id.header)
    HeaderView header;

    @BindView(R.id.sv_submit_scroll)
    ScrollView scrollView;

    @BindView(R.id.et_submit_ques)
    EditText et_ques;

    @BindView(R.id.et_submit_correct)
    EditText et_correct;

    @BindView(R.id.et_submit_option_b)
    EditText et_option_b;

    @BindView(R.id.et_submit_option_c)
    EditText et_option_c;

    @BindView(R.id.sp_submit_category)
    Spinner sp_category;

    @BindView(R.id.avi_submit_loading)
    AVLoadingIndicatorView avi_loading;

    @BindView(R.id.cv_submit_ques)
    CardView cv_submit;

    /**
     * The adapter and the spinner share the categories list: loadCategories appends to it and then
     * notifies the adapter, which is how the spinner learns of new items.
     */
    private ArrayAdapter<String> categoryAdapter;

    private List<String> categories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_trivia);
        ButterKnife.bind(this);

        header.setOnBackPressListner(new HeaderView.OnBackPressListener() {
            @Override
            public void onBackPress() {
                finish();
            }
        });

        scrollView.setVerticalScrollBarEnabled(false);
        StatusBarUtil.setColor(this, color, 0);

        categories = new ArrayList<>();
        // simple_spinner_item shows each category name as plain text; the list stays empty until
        // loadCategories gets an answer.
        categoryAdapter = new ArrayAdapter<>(SubmitTrivia.this, android.R.layout.simple_spinner_item, categories);
        sp_category.setAdapter(categoryAdapter);

        // loadCategories disables the inputs straight away, so nothing can be submitted before the
        // categories arrive.
        loadCategories();
    }

    @OnClick(R.id.cv_submit_ques)
    void onSubmitClick(View view) {
        // With no category loaded there is nothing to file the question under.
        if (sp_category.getSelectedItem() == null) {
            ToastUtil.show(R.string.failed_to_get_category);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("question", et_ques.getText().toString());
        params.put("correct", et_correct.getText().toString());
        params.put("option_b", et_option_b.getText().toString());
        params.put("option_c", et_option_c.getText().toString());
        // The key is sent as "catagory".
        params.put("catagory", sp_category.getSelectedItem().toString());
        // Locks the form so the question cannot be edited or sent again while the request is
        // running.
        disableInputs();

        // Both outcomes finish the activity: success also clears the fields and confirms with a
        // toast, while failure logs the response and shows a generic error.
        ApiEndpoints.addPlayUser(params, new ResponseCallback() {
            @Override
            public void onSuccess(String str) {
                enableInputs();
                clearInputs();
                Logger.info(str);
                ToastUtil.show(R.string.success_submit_ques);
                finish();
            }

            @Override
            public void onError(String str) {
                enableInputs();
                Logger.debug(str);
                ToastUtil.show(getString(R.string.failed_to_submit_ques));
                finish();
            }
        });
    }

    private void loadCategories() {
        disableInputs();
        ApiEndpoints.getPlayCategories(new ResponseCallback() {
            @Override
            public void onSuccess(String str) {
                enableInputs();

                Gson parser = new Gson();
                // Gson parses the response into TriviaCategory, and each entry's name is appended
                // in the order the response lists them.
                TriviaCategory triviaCategory = parser.fromJson(str, TriviaCategory.class);

                for (TriviaCategory.CatagoryBean categoryBean : triviaCategory.getCatagory()) {
                    categories.add(categoryBean.getName());
                }

                // Without this call the spinner would keep showing the empty list.
                categoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String str) {
                enableInputs();
                ToastUtil.show(R.string.failed_to_get_category);
                // With no categories the form cannot be submitted, so the screen closes instead.
                finish();
            }
        });
    }

    /**
     * Shows the loader and disables the four text fields, the spinner and the submit card;
     * enableInputs must touch the same set to restore them.
     */
    private void disableInputs() {
        avi_loading.setVisibility(View.VISIBLE);
        et_ques.setEnabled(false);
        et_correct.setEnabled(false);
        et_option_b.setEnabled(false);
        et_option_c.setEnabled(false);
        sp_category.setEnabled(false);
        cv_submit.setEnabled(false);
    }

    private void enableInputs() {
        avi_loading.setVisibility(View.GONE);
        et_ques.setEnabled(true);
        et_correct.setEnabled(true);
        et_option_b.setEnabled(true);
        et_option_c.setEnabled(true);
        sp_category.setEnabled(true);
        cv_submit.setEnabled(true);
    }

    private void clearInputs() {
        // Only the text fields are reset; the spinner keeps its selection.
        et_ques.setText("");
        et_correct.setText("");
        et_option_b.setText("");
        et_option_c.setText("");
    }
}
