/*
 * Base ViewModel for paged lists: subclasses report results through finishRefresh, updateList,
 * appendList and the like, each of which sends to its own event inside a RefreshEvents holder, and
 * views observe those events after getting the holder from getRefreshEvents. The holder is only
 * created by getRefreshEvents, so a view must call it before results arrive.
 */
package cn.DorteMex.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import cn.DorteMex.mvvm.event.LiveEvent;
import cn.DorteMex.mvvm.model.RefreshableModel;

import java.util.List;

/**
 * 处理下拉刷新分页加载更多的ViewModel基类
 */
public class BaseViewRefreshModel<T, M extends RefreshableModel> extends BaseViewModel<M> {
  
  /**
   * Null until getRefreshEvents runs, unless a subclass assigns it.
   */
  protected RefreshEvents refreshEvents;
  
  public BaseViewRefreshModel(@NonNull Application application, M m) {
    super(application, m);
  }
  
  public RefreshEvents getRefreshEvents() {
    if (refreshEvents == null) {
      refreshEvents = new RefreshEvents();
    }
    return refreshEvents;
  }
  
  /**
   * Like every pusher below, does nothing while refreshEvents is null, so results produced before
   * a view has asked for the holder are dropped, not queued.
   */
  public void finishRefresh() {
    if (refreshEvents != null) {
      refreshEvents.getFinishEvent().call();
    }
  }
  
  /**
   * Goes to listEvent, which is separate from appendListEvent, so the two kinds of list reach
   * different observers.
   */
  public void updateList(List<T> items) {
    if (refreshEvents != null) {
      refreshEvents.getListEvent().send(items);
    }
  }
  
  public void updateItem(T item) {
    if (refreshEvents != null) {
      refreshEvents.getItemEvent().send(item);
    }
  }
  
  public void appendList(List<T> items) {
    if (refreshEvents != null) {
      refreshEvents.getAppendListEvent().send(items);
    }
  }
  
  public void appendItem(T item) {
    if (refreshEvents != null) {
      refreshEvents.getAppendItemEvent().send(item);
    }
  }
  
  public void showEmpty() {
    if (refreshEvents != null) {
      refreshEvents.getEmptyEvent().call();
    }
  }
  
  public void showError() {
    if (refreshEvents != null) {
      refreshEvents.getErrorEvent().call();
    }
  }
  
  public final class RefreshEvents extends LiveEvent {

    private LiveEvent<Void> finishEvent;
    
    private LiveEvent<List<T>> listEvent;

    private LiveEvent<T> itemEvent;
    
    private LiveEvent<List<T>> appendListEvent;

    private LiveEvent<T> appendItemEvent;

    private LiveEvent<Void> emptyEvent;

    private LiveEvent<Void> errorEvent;

    /**
     * Passes the current field to the outer createEvent and stores what it returns, so each later
     * call hands that stored event back to createEvent.
     */
    public LiveEvent<Void> getFinishEvent() {
      return finishEvent = BaseViewRefreshModel.this.createEvent(finishEvent);
    }

    public LiveEvent<List<T>> getListEvent() {
      return listEvent = BaseViewRefreshModel.this.createEvent(listEvent);
    }
    
    public LiveEvent<T> getItemEvent() {
      return itemEvent = BaseViewRefreshModel.this.createEvent(itemEvent);
    }

    public LiveEvent<List<T>> getAppendListEvent() {
      return appendListEvent = BaseViewRefreshModel.this.createEvent(appendListEvent);
    }
    
    public LiveEvent<T> getAppendItemEvent() {
      return appendItemEvent = BaseViewRefreshModel.this.createEvent(appendItemEvent);
    }

    public LiveEvent<Void> getEmptyEvent() {
      return emptyEvent = BaseViewRefreshModel.this.createEvent(emptyEvent);
    }

    public LiveEvent<Void> getErrorEvent() {
      return errorEvent = BaseViewRefreshModel.this.createEvent(errorEvent);
    }
  }
}
