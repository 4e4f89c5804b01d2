/*
 * Models game questions: the outer list holds QuestionsBean entries, each with the question text,
 * its answer options and a last flag. Every answer option carries its own id, its text, a correct
 * flag and the id of the question it belongs to, so an option's _id and question_id identify it
 * without the enclosing objects.
 */
package chat.stupid.app.gson;

import java.util.List;

/**
 * Game questions; each socket question event carries one QuestionsBean.
 */
public class QuestionData {

    private List<QuestionsBean> questions;

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    /**
     * A question, its answers and whether it is the last one.
     */
    public static class QuestionsBean {

        private QuestionBean question;
        private List<AnswersBean> answers;
        /**
         * When never set, this reads as false, as for any question that is not the last.
         */
        private boolean last;

        public QuestionBean getQuestion() {
            return question;
        }

        public void setQuestion(QuestionBean question) {
            this.question = question;
        }

        public List<AnswersBean> getAnswers() {
            return answers;
        }

        public void setAnswers(List<AnswersBean> answers) {
            this.answers = answers;
        }

        public boolean isLast() {
            return last;
        }

        public void setLast(boolean last) {
            this.last = last;
        }

        /**
         * The question text.
         */
        public static class QuestionBean {

            /**
             * It shares its name with the enclosing bean's field, so reaching the text takes
             * getQuestion().getQuestion().
             */
            private String question;

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }
        }

        /**
         * One answer option.
         */
        public static class AnswersBean {

            private String _id;
            private String answer;
            /**
             * When never set, this reads as false.
             */
            private boolean correct;
            /**
             * This links the option back to its question; QuestionBean itself carries no id.
             */
            private String question_id;

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public boolean isCorrect() {
                return correct;
            }

            public void setCorrect(boolean correct) {
                this.correct = correct;
            }

            public String getQuestion_id() {
                return question_id;
            }

            public void setQuestion_id(String question_id) {
                this.question_id = question_id;
            }
        }
    }
}
