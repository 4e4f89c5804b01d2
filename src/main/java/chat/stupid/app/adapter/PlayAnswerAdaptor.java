/*
 * Shows the options of the current question as tappable cards and accepts one tap per question. A
 * tap marks the card, tells the listener, and submits the choice through PlayApi, whose reply is
 * passed back through onResult. setAnswers later supplies vote counts, which turn each matching
 * row into a percentage bar with a count. setQuestions starts a new question and resets the answer
 * and result state. Time-up and elimination flags block taps until the caller changes them.
 */
package chat.stupid.app.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import chat.stupid.app.R;
import chat.stupid.app.gson.AnswerData;
import chat.stupid.app.gson.ExtraData;
import chat.stupid.app.gson.QuestionData;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.PlayApi;
import unnamed.ProgressAnimation;
import unnamed.ResponseCallback;
import unnamed.ToastUtil;

public class PlayAnswerAdaptor extends RecyclerView.Adapter<PlayAnswerAdaptor.ViewHolder> {

    /**
     * Holds the options of the current question, one row each.
     */
    private List<QuestionData.QuestionsBean.AnswersBean> options = new ArrayList<>();
    /**
     * Set by the first accepted tap, and cleared again by setQuestions or by a failed submission.
     */
    private boolean answered = false;
    private Context context;
    private List<AnswerData.AnswersBean> answers;
    /**
     * Sum of all votes from the last setAnswers call; zero means no percentages are drawn.
     */
    private long totalVotes = 0;
    private OnAnswerListener listener;
    private String placeholderId = "X";
    private String selectedId = "X";
    private boolean revealed = false;
    private boolean lastCorrect = false;
    private boolean eliminated = false;
    private String roundId = "";
    private boolean timeUp = false;

    public PlayAnswerAdaptor(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_play_answer_view, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final QuestionData.QuestionsBean.AnswersBean answerData = options.get(position);

        holder.answerText.setText(answerData.getAnswer());
        // Holders are recycled, so the colours and visibility left by a previous row are cleared
        // before this row's state is applied.
        resetColors(holder);
        holder.pbFooterLoading.setVisibility(View.GONE);
        holder.votesTv.setVisibility(View.GONE);
        resetColors(holder);

        if (revealed && answerData.isCorrect()) {
            showCorrectColor(holder);
        }

        // Matches this option to a result by _id; the result is null until setAnswers supplies a
        // list that contains this id.
        AnswerData.AnswersBean myAnswer = findAnswerById(answerData.get_id());
        // Resetting the bar to 0 keeps a recycled bar from showing the previous row's fill.
        holder.pbFooterLoading.setProgress(0);
        if (myAnswer != null) {
            holder.pbFooterLoading.setVisibility(View.VISIBLE);

            if (totalVotes > 0) {
                long votes = myAnswer.getVotes();
                // Multiplying by 100L before dividing keeps small shares from truncating to zero.
                // For example, 3 votes out of 8 gives 300 / 8 = 37, while 3 / 8 * 100 would give
                // 0.
                int percentage = (int) (100L * votes / totalVotes);
                Logger.log("percentage -> " + percentage);
                Logger.log("total -> " + totalVotes);
                Logger.log("votes -> " + votes);
                ProgressAnimation animation = new ProgressAnimation(holder.pbFooterLoading, 0, percentage);
                animation.setDuration(1000);
                holder.pbFooterLoading.setAnimation(animation);
                holder.votesTv.setText(String.valueOf(votes));
                holder.votesTv.setVisibility(View.VISIBLE);
                if (myAnswer.isCorrect()) {
                    showCorrectColor(holder);
                    holder.pbFooterLoading.setProgressColor(context.getResources().getColor(R.color.green));
                } else {
                    holder.pbFooterLoading.setProgressColor(context.getResources().getColor(R.color.profile_board));

                }
            } else if (myAnswer.isCorrect()) {
                holder.parent.setCardBackgroundColor(context.getResources().getColor(R.color.green));
            }
        }


        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Time up is checked before elimination, and both are checked before answered, so
                // a blocked player gets a message and never reaches the submit.
                if (timeUp) {
                    ToastUtil.show(context.getString(R.string.time_up));
                    return;
                }

                if (eliminated) {
                    ToastUtil.show(context.getString(R.string.eliminated));
                    return;
                }

                // Later taps after the first accepted one do nothing until setQuestions or a
                // failed submission clears the flag.
                if (answered) return;

                // The card is marked as selected right away, before the server replies.
                holder.answerText.setTextColor(context.getResources().getColor(R.color.white));
                holder.parent.setCardBackgroundColor(context.getResources().getColor(R.color.selected_answer));

                selectedId = answerData.get_id();
                answered = true;

                if (listener != null) {
                    listener.onAnswerSelected(position, answerData.getAnswer());
                }
                // On success, the server's correctness is kept in lastCorrect and reported. On
                // error, answered is cleared so the player can tap again, false is reported and
                // the error is shown. The selected colour stays on the card until the row is
                // rebound.
                PlayApi.submitAnswer(answerData.getQuestion_id(), answerData.get_id(), roundId, new ResponseCallback() {
                    @Override
                    public void onSuccess(String response) {
                        ExtraData data = new Gson().fromJson(response, ExtraData.class);
                        lastCorrect = data.isCorrect();
                        if (listener != null) listener.onResult(lastCorrect);
                    }

                    @Override
                    public void onError(String error) {
                        answered = false;
                        if (listener != null) listener.onResult(false);
                        ToastUtil.show(error);
                    }
                });

            }
        });
    }

    /**
     * Scans the results in order and returns the first whose _id equals the given id. It returns
     * null when no results are set or nothing matches, and it logs each comparison.
     */
    private AnswerData.AnswersBean findAnswerById(String myAnswerId) {
        if (answers != null) {
            for (AnswerData.AnswersBean bean : answers) {
                Logger.log(bean.get_id() + " == " + myAnswerId);
                if (bean.get_id().equals(myAnswerId)) {
                    return bean;
                }
            }
        }
        return null;
    }

    private void showCorrectColor(ViewHolder holder) {

        holder.votesTv.setTextColor(context.getResources().getColor(R.color.black));
    }

    /**
     * Restores the default card colour and black text for the answer and the vote count.
     */
    private void resetColors(ViewHolder holder) {
        holder.answerText.setTextColor(context.getResources().getColor(R.color.black));
        holder.parent.setCardBackgroundColor(context.getResources().getColor(R.color.default_answer_color));
        holder.votesTv.setTextColor(context.getResources().getColor(R.color.black));
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    /**
     * Replaces the options and clears the results, vote total, reveal flag, last result and answer
     * state, so the new question can be tapped. timeUp and eliminated are kept as they were.
     */
    public void setQuestions(List<QuestionData.QuestionsBean.AnswersBean> options) {
        this.options = options;

        answers = null;
        totalVotes = 0;

        revealed = false;
        lastCorrect = false;

        answered = false;
        selectedId = null;



        notifyDataSetChanged();
    }

    public void setListener(OnAnswerListener listener) {
        this.listener = listener;
    }

    /**
     * answers must not be null, since the loop iterates it. For example, votes of 3, 5 and 0 give
     * a total of 8, and every row is then redrawn.
     */
    public void setAnswers(List<AnswerData.AnswersBean> answers) {
        this.answers = answers;
        long total = 0;
        for (AnswerData.AnswersBean answer : answers) {
            total += answer.getVotes();
        }
        totalVotes = total;
        Logger.log("super total -> "+totalVotes);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.progress_bar) RoundCornerProgressBar pbFooterLoading;
        @BindView(R.id.play_answer) TextView answerText;
        @BindView(R.id.answer_parent) CardView parent;
        @BindView(R.id.votes_count) TextView votesTv;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

        }


    }

    /**
     * onAnswerSelected runs right on the tap. onResult runs after the server replies: with the
     * server's result on success, and with false on any error.
     */
    public interface OnAnswerListener {
        void onAnswerSelected(int position, String answerText);

        void onResult(boolean correct);
    }

    public void setRoundId(String roundId) {
        this.roundId = roundId;
    }

    /**
     * One-way: no method in this class clears the flag.
     */
    public void markEliminated() {
        this.eliminated = true;


    }
    /**
     * true blocks taps with a time-up message, and false allows them again.
     */
    public void setTimeUp(boolean timeUp) {
        this.timeUp = timeUp;

    }

}
