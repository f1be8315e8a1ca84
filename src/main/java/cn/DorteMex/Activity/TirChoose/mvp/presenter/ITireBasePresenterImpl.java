/*
 * Base presenter that keeps the attached view and a lazily created CompositeDisposable. detach
 * clears the view and disposes every added subscription. isLastRequest compares a call counter
 * with the composite's size.
 */
package cn.DorteMex.Activity.TirChoose.mvp.presenter;

import cn.DorteMex.Activity.TirChoose.mvp.view.ITireBaseView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class ITireBasePresenterImpl <V extends ITireBaseView> implements ITireBasePresenter<V> {

    protected V view;
    private CompositeDisposable disposables;
    private int pendingCount = 0;

    @Override
    public void attachView(V iTireBaseView) {
        this.view=iTireBaseView;
    }


   /**
    * Each call increments pendingCount and returns true only when it equals the composite's size;
    * with two disposables added, the first call gives 1 (false) and the second gives 2 (true).
    */
   public boolean isLastRequest(){
       pendingCount++;

       if (disposables==null || disposables.isDisposed()){
           disposables=new CompositeDisposable();
       }

        if(pendingCount==disposables.size()){
            return true;
        }else {
            return false;
        }
    };

    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void detach() {
        view = null;
        dispose();
    }

    @Override
    public void addDisposable(Disposable d) {
        // A disposed composite disposes anything added to it, so a fresh one is made after
        // dispose().
        if (disposables==null || disposables.isDisposed()){
            disposables=new CompositeDisposable();
        }
        this.disposables.add(d);
    }


    @Override
    public void dispose() {
       if (disposables!=null){
           disposables.dispose();
       }
       // Resetting here keeps isLastRequest counting from zero against the next composite.
       pendingCount = 0;
    }
}
