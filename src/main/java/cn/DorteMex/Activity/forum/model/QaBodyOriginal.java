package cn.DorteMex.Activity.forum.model;

/**
 * One part of a product question's original body; the parts have the shape of a post's body parts.
 */
public class QaBodyOriginal extends BodyOriginal {
}
