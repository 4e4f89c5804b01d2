/*
 * Plain list of rules, each rule's text wrapped in its own RulesBean; getRules returns null, not
 * an empty list, when the field was never set.
 */
package chat.stupid.app.gson;

import java.util.List;

/**
 * Game rules in one language.
 */
public class RulesData {

    private List<RulesBean> rules;

    public List<RulesBean> getRules() {
        return rules;
    }

    public void setRules(List<RulesBean> rules) {
        this.rules = rules;
    }

    /**
     * One rule.
     */
    public static class RulesBean {

        private String rule;

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }
    }
}
