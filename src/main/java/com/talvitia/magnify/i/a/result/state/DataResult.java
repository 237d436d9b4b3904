/*
 * Closed set of states for a data operation. Loading and Idle are shared singletons, Success holds
 * a value and Failure holds an ErrorResult. The private constructor keeps every subclass inside
 * this class. DataResultFactory is the creation point the emitter helpers use. Because Loading and
 * Idle each have one instance, they can be compared by identity, while Success and Failure compare
 * by content.
 */
package com.talvitia.magnify.i.a.result.state;

import com.talvitia.magnify.i.a.result.ErrorResult;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class DataResult<T> {
    @NotNull
    public static final DataResultFactory Companion = new DataResultFactory(null);

    private DataResult() {
    }

    /**
     * The marker argument lets the nested classes reach the private constructor. It is never read,
     * so they pass null.
     */
    public /* synthetic */ DataResult(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Loading extends DataResult {
        @NotNull
        public static final Loading INSTANCE = new Loading();

        private Loading() {
            super(null);
        }
    }

    public static final class Idle extends DataResult {
        @NotNull
        public static final Idle INSTANCE = new Idle();

        private Idle() {
            super(null);
        }
    }

    /**
     * Data may be null. Two Success values holding null data are equal and hash to 0.
     */
    public static final class Success<Data> extends DataResult<Data> {
        private final Data data;

        public Success(Data data) {
            super(null);
            this.data = data;
        }

        public final Data getData() {
            return this.data;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof Success) {
                    Success success = (Success) other;
                    // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on
                    // this side's data.
                    if (Intrinsics.areEqual(this.data, success.data)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            Data data = this.data;
            if (data != null) {
                return data.hashCode();
            }
            return 0;
        }

        @Override
        @NotNull
        public String toString() {
            return "Success(data=" + this.data + ")";
        }
    }

    /**
     * Failure extends the raw DataResult, so it can be emitted into a stream of any data type.
     */
    public static final class Failure extends DataResult {
        private final ErrorResult error;

        public Failure(ErrorResult errorResult) {
            super(null);
            this.error = errorResult;
        }

        @NotNull
        public final ErrorResult getError() {
            return this.error;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof Failure) {
                    Failure failure = (Failure) other;
                    if (Intrinsics.areEqual(this.error, failure.error)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            ErrorResult errorResult = this.error;
            if (errorResult != null) {
                return errorResult.hashCode();
            }
            return 0;
        }

        @Override
        @NotNull
        public String toString() {
            // Prints as "Error(error=...)", so logs show the name Error for this state.
            return "Error(error=" + this.error + ")";
        }
    }

    public static final class DataResultFactory {
        private DataResultFactory() {
        }

        public /* synthetic */ DataResultFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the shared instance, so repeated calls give the same object.
         */
        @NotNull
        public final DataResult loading() {
            return Loading.INSTANCE;
        }

        @NotNull
        public final DataResult error(@NotNull ErrorResult error) {
            return new Failure(error);
        }

        @NotNull
        public final DataResult idle() {
            return Idle.INSTANCE;
        }

        /**
         * Makes a new wrapper on each call. Two results wrapping equal data are still equal.
         */
        @NotNull
        public final <T> DataResult<T> success(T data) {
            return new Success<>(data);
        }
    }
}
