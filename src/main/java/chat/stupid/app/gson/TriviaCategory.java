/*
 * Plain list of category names, each held in a CatagoryBean; getCatagory returns null, not an
 * empty list, when nothing was set.
 */
package chat.stupid.app.gson;

import java.util.List;

/**
 * Categories a submitted trivia question can belong to.
 */
public class TriviaCategory {

    private List<CatagoryBean> catagory;

    public List<CatagoryBean> getCatagory() {
        return catagory;
    }

    public void setCatagory(List<CatagoryBean> catagory) {
        this.catagory = catagory;
    }

    /**
     * One category.
     */
    public static class CatagoryBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
