/*
 * Declares one accessor through which implementors expose a b.b.a.a.e.a_2 instance.
 */
package com.talvitia.magnify.lib.ui.utils;

public interface ViewHost {

    b.b.a.a.e.a_2 getBinding();
}
