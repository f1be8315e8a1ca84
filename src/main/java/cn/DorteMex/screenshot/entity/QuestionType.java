/*
 * Serializable record of a question type's id, type name and description, filled either all at
 * once through the three-argument constructor or one field at a time through setters.
 */
package cn.DorteMex.screenshot.entity;

import java.io.Serializable;

public class QuestionType implements Serializable {

    String Description;
    String Id;
    String TypeName;

    public QuestionType() {
    }

    /**
     * Arguments go in the order description, id, type name.
     */
    public QuestionType(String description, String id, String typeName) {
        Description = description;
        Id = id;
        TypeName = typeName;
    }

    public String getDescription() {
        return Description;
    }

    public String getId() {
        return Id;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }
}
