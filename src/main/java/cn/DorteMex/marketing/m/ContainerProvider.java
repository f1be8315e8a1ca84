/*
 * Lets an implementer hand out the ViewGroup it uses as its container.
 */
package cn.DorteMex.marketing.m;

import android.view.ViewGroup;

public interface ContainerProvider {

    ViewGroup getContainer();
}
