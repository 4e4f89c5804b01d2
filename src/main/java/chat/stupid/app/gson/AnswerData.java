/*
 * Holds the tallies for one question: each entry pairs an answer id with its vote count and a flag
 * for whether it is the right one, enough to show the spread of votes and mark the correct option.
 */
package chat.stupid.app.gson;

import java.util.List;

/**
 * Vote counts per answer, sent on the socket status event.
 */
public class AnswerData {

    private List<AnswersBean> answers;

    public List<AnswersBean> getAnswers() {
        return answers;
    }

    public void setAnswers(List<AnswersBean> answers) {
        this.answers = answers;
    }

    /**
     * One answer with its votes.
     */
    public static class AnswersBean {

        private String _id;
        /**
         * A long, so a vote count past the int range of about 2.1 billion still fits.
         */
        private long votes;
        private boolean correct;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public long getVotes() {
            return votes;
        }

        public void setVotes(long votes) {
            this.votes = votes;
        }

        public boolean isCorrect() {
            return correct;
        }

        public void setCorrect(boolean correct) {
            this.correct = correct;
        }
    }
}
