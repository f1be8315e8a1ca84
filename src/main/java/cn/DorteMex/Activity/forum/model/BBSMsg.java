package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

/**
 * The answer of the forum sign-in (BBSService.signIn); the board home only checks that one came.
 */
public class BBSMsg implements Serializable {
}
