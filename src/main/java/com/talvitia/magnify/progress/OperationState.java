/*
 * Models the states of an operation: Idle, Done and Cancelled are singletons, Progress carries a
 * percent and Error carries an ErrorResult. The private constructor lets only the nested classes
 * extend it. Factory hands out the shared singletons and builds a new Error on each call; it
 * offers no method for Progress. Progress and Error compare by value, while the singletons keep
 * identity equality.
 */
package com.talvitia.magnify.progress;

import com.talvitia.magnify.i.a.result.ErrorResult;

import kotlin.jvm.internal.Intrinsics;

public abstract class OperationState {

    /**
     * The one Factory, since its constructor is private.
     */
    public static final Factory factory = new Factory();

    private OperationState() {
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * Returns a new object each time; two errors built from equal ErrorResult values are equal
         * but not the same object.
         */
        public final OperationState error(ErrorResult error) {
            Intrinsics.checkNotNullParameter(error, "error");
            return new Error(error);
        }

        public final OperationState idle() {
            return Idle.instance;
        }

        public final OperationState done() {
            return Done.instance;
        }

        public final OperationState cancelled() {
            return Cancelled.instance;
        }
    }

    public static final class Idle extends OperationState {

        public static final Idle instance = new Idle();

        private Idle() {
        }
    }

    public static final class Progress extends OperationState {

        /**
         * Stored as given with no range check, so values outside 0 to 100 pass through.
         */
        private final int percent;

        public final int getPercent() {
            return this.percent;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Progress) {
                    if (this.percent == ((Progress) other).percent) {
                        return true;
                    }
                }

                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // The hash is the percent itself, which matches equals: two Progress(40) both hash to
            // 40.
            return this.percent;
        }

        @Override
        public String toString() {
            return "Progress(percent=" + this.percent + ")";
        }

        /**
         * Protected in a final class, so only code in this package can create a Progress.
         */
        protected Progress(int percent) {
            this.percent = percent;
        }
    }

    public static final class Done extends OperationState {

        public static final Done instance = new Done();

        private Done() {
        }
    }

    public static final class Error extends OperationState {

        private final ErrorResult error;

        public final ErrorResult getError() {
            return this.error;
        }

        /**
         * Public, so an Error can also be built without the Factory; a null error is rejected
         * here.
         */
        public Error(ErrorResult error) {
            Intrinsics.checkNotNullParameter(error, "error");
            this.error = error;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Error) {
                    if (Intrinsics.areEqual(this.error, ((Error) other).error)) {
                        return true;
                    }
                }

                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            ErrorResult error = this.error;
            // Hashes as the ErrorResult does, so equal errors land in the same bucket.
            return error != null ? error.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Error(error=" + this.error + ")";
        }
    }

    public static final class Cancelled extends OperationState {

        public static final Cancelled instance = new Cancelled();

        private Cancelled() {
        }
    }
}
