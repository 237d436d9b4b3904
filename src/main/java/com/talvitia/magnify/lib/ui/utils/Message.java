/*
 * Defines a Message built either from text or from a string resource id, with a FACTORY whose
 * create method supplies fixed default arguments.
 */
package com.talvitia.magnify.lib.ui.utils;

import com.talvitia.magnify.ui.theme.ResourceStrings;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Message {

    public static final MessageFactory FACTORY = new MessageFactory(null);

    public Message(String message, boolean isError, int type) {
        // A null message fails this Kotlin parameter check before anything else runs.
        Intrinsics.checkNotNullParameter(message, "message");
    }

    public Message(int message, boolean isError, int type) {
        ResourceStrings.getStringRes(message);
    }

    public static final class MessageFactory {
        private MessageFactory() {}

        /**
         * Public entry point taking a DefaultConstructorMarker, so FACTORY can be built by passing
         * null.
         */
        public MessageFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final Message create() {
            return new Message("", false, 0);
        }
    }
}
