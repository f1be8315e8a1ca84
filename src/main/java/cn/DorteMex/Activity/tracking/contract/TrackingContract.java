/*
 * Groups the view, model and presenter types for loading an order's express tracking. The
 * presenter base is parameterised with this view and model, and subclasses load tracking for an
 * activity and an integer id.
 */
package cn.DorteMex.Activity.tracking.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Orderlogistics.base.MvpPresenterBase;
import cn.DorteMex.Activity.map.repository.TrackingRepository;
import cn.DorteMex.Activity.map.view.TireOrderTrackingView;

public interface TrackingContract {

    interface ExpressTrackingView extends TireOrderTrackingView {

    }

    interface TrackingModel extends TrackingRepository {

    }

    abstract class ExpressTrackingPresenter extends MvpPresenterBase<ExpressTrackingView, TrackingModel> {

        public abstract void loadTracking(BaseRxActivity context, int data);

    }

}
