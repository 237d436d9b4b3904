// Stand-in for MVICore's BaseFeature (com.badoo.mvicore.feature.BaseFeature), obfuscated as b.b.a.e.a_2.
package b.b.a.e;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * wish -> action -> actor(state, action) effects -> reducer(state, effect) -> new state (each one
 * emitted) -> news publisher(action, effect, state) -> news when not null. Effects arrive on the
 * main thread.
 */
public class a_2<Wish, Action, Effect, State, News> implements ObservableSource<State>, Consumer<Wish> {

    private State state;
    private final Subject<State> states;
    private final Subject<News> news = PublishSubject.create();
    private final Function1<? super Wish, ? extends Action> wishToAction;
    private final Function2<? super State, ? super Action, ? extends ObservableSource<? extends Effect>> actor;
    private final Function2<? super State, ? super Effect, ? extends State> reducer;
    private final Function3<? super Action, ? super Effect, ? super State, ? extends News> newsPublisher;

    /** The defaults form; its only caller gives no bootstrapper and no post processor. */
    public a_2(State initialState,
               Function0<? extends ObservableSource<? extends Action>> bootstrapper,
               Function1<? super Wish, ? extends Action> wishToAction,
               Function2<? super State, ? super Action, ? extends ObservableSource<? extends Effect>> actor,
               Function2<? super State, ? super Effect, ? extends State> reducer,
               Function3<? super Action, ? super Effect, ? super State, ? extends Action> postProcessor,
               Function3<? super Action, ? super Effect, ? super State, ? extends News> newsPublisher,
               int mask,
               DefaultConstructorMarker marker) {
        this.state = initialState;
        this.states = BehaviorSubject.createDefault(initialState);
        this.wishToAction = wishToAction;
        this.actor = actor;
        this.reducer = reducer;
        this.newsPublisher = newsPublisher;
    }

    public ObservableSource<News> news() {
        return news;
    }

    @Override
    public void subscribe(Observer<? super State> observer) {
        states.subscribe(observer);
    }

    @Override
    public void accept(Wish wish) {
        Action action = wishToAction.invoke(wish);
        Observable.wrap(actor.invoke(state, action)).subscribe(effect -> onEffect(action, effect));
    }

    private void onEffect(Action action, Effect effect) {
        state = reducer.invoke(state, effect);
        states.onNext(state);
        News item = newsPublisher.invoke(action, effect, state);
        if (item != null) {
            news.onNext(item);
        }
    }
}
