package cn.DorteMex.domain.bbs;

import java.io.Serializable;
import java.util.List;

/**
 * Error body of the forum API: "errors" holds the messages by part, "title" and "body".
 */
public class BBSErrorInfo implements Serializable {

    private Errors errors;

    public Errors getErrors() {
        return errors;
    }

    public void setErrors(Errors errors) {
        this.errors = errors;
    }

    public static class Errors implements Serializable {

        private List<String> title;
        private List<String> body;

        public List<String> getTitle() {
            return title;
        }

        public void setTitle(List<String> title) {
            this.title = title;
        }

        public List<String> getBody() {
            return body;
        }

        public void setBody(List<String> body) {
            this.body = body;
        }
    }
}
