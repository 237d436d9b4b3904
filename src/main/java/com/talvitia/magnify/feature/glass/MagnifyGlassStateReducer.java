/*
 * Folds each effect into a new immutable State through copy$default, replacing exactly one field
 * per handled effect type. For any effect it has no branch for, such as Effect.News, Timeout or
 * ErrorOccurred, it returns the incoming instance.
 */
package com.talvitia.magnify.feature.glass;

import com.talvitia.magnify.lib.ui.utils.Message;
import com.talvitia.magnify.lib.ui.utils.state.LoadState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class MagnifyGlassStateReducer
        implements Function2<MagnifyGlassFeature.State, MagnifyGlassFeature.Effect, MagnifyGlassFeature.State> {

   @Override
   public MagnifyGlassFeature.State invoke(MagnifyGlassFeature.State state, MagnifyGlassFeature.Effect effect) {
      Intrinsics.checkNotNullParameter(state, "state");
      Intrinsics.checkNotNullParameter(effect, "effect");
      MagnifyGlassFeature.State newState;
      if (effect instanceof MagnifyGlassFeature.Effect.SetTorchEnabled) {
         // Mask 13 (1+4+8) keeps zoom, capturer state and operation, so only the torch flag comes
         // from the effect; the 0.0F and nulls are replaced by the kept values.
         newState = MagnifyGlassFeature.State.copy$default(state, 0.0F, ((MagnifyGlassFeature.Effect.SetTorchEnabled)effect).isEnabled(), (LoadState)null, (Message)null, 13, (Object)null);
      } else if (effect instanceof MagnifyGlassFeature.Effect.ZoomFactorChanged) {
         // Mask 14 (2+4+8) keeps all but zoomFactor, so the false passed for the torch is ignored.
         newState = MagnifyGlassFeature.State.copy$default(state, ((MagnifyGlassFeature.Effect.ZoomFactorChanged)effect).getZoom(), false, (LoadState)null, (Message)null, 14, (Object)null);
      } else if (effect instanceof MagnifyGlassFeature.Effect.VideoCapturerStateChanged) {
         // Mask 11 (1+2+8) replaces only CapturerState with the state carried by the effect.
         newState = MagnifyGlassFeature.State.copy$default(state, 0.0F, false, ((MagnifyGlassFeature.Effect.VideoCapturerStateChanged)effect).getState(), (Message)null, 11, (Object)null);
      } else if (effect instanceof MagnifyGlassFeature.Effect.OperationStateChanged) {
         int messageRes = ((MagnifyGlassFeature.Effect.OperationStateChanged)effect).getMessageRes();
         boolean isVisible = ((MagnifyGlassFeature.Effect.OperationStateChanged)effect).isVisible();
         int progress = ((MagnifyGlassFeature.Effect.OperationStateChanged)effect).getProgress();
         // Mask 7 (1+2+4) replaces only operation, with a Message built from the effect's
         // resource, visibility and progress.
         newState = MagnifyGlassFeature.State.copy$default(state, 0.0F, false, (LoadState)null, new Message(messageRes, isVisible, progress), 7, (Object)null);
      } else {
         if (!(effect instanceof MagnifyGlassFeature.Effect.CapturerRelease)) {
            return state;
         }

         // CapturerRelease reuses mask 11 to set CapturerState back to LoadState.IDLE, keeping
         // zoom, torch and operation.
         newState = MagnifyGlassFeature.State.copy$default(state, 0.0F, false, LoadState.IDLE, (Message)null, 11, (Object)null);
      }

      return newState;
   }
}
