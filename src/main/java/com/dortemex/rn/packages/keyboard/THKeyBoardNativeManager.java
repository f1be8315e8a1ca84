/*
 * Exposes a custom native keyboard view to JavaScript under the name THKeyboardView. JavaScript
 * props pick which keyboard layout is shown and whether the switch button is visible. Key presses
 * reach the listener installed in createViewInstance, and each callback is forwarded through a
 * send helper. Each helper dispatches a direct event addressed to the view's own id, using a name
 * that must also appear in getExportedCustomDirectEventTypeConstants.
 */
package com.dortemex.rn.packages.keyboard;

import cn.DorteMex.weidget.THDesignKeyboardView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.Map;

class THKeyBoardNativeManager extends SimpleViewManager<THDesignKeyboardView> {
    private static final String REACT_CLASS = "THKeyboardView";

    public THKeyBoardNativeManager() {
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    /**
     * The tapped key string travels in the payload under "selectedStr", while the event name is
     * onViewStateChange, so JavaScript reads it from event.nativeEvent.selectedStr.
     */
    private void sendContentKeyWordEvent(ReactContext reactContext, THDesignKeyboardView view, String keyStr) {
        WritableMap event = Arguments.createMap();
        event.putString("selectedStr", keyStr);

        // Dispatching by view.getId() routes the event only to the JavaScript component bound to
        // this native view instance.
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                view.getId(),
                "onViewStateChange",
                event);
    }

    /**
     * Sent when the user asks for the system keyboard. The payload is empty because only the fact
     * of the switch matters.
     */
    private void sendShowSystemKeyboardEvent(ReactContext reactContext, THDesignKeyboardView view) {
        WritableMap event = Arguments.createMap();

        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                view.getId(),
                "onViewChange",
                event);
    }

    private void sendViewCloseEvent(ReactContext reactContext, THDesignKeyboardView view) {
        WritableMap event = Arguments.createMap();

        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                view.getId(),
                "onViewClose",
                event);
    }

    private void sendViewConfirmEvent(ReactContext reactContext, THDesignKeyboardView view) {
        WritableMap event = Arguments.createMap();

        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                view.getId(),
                "onViewConfirm",
                event);
    }

    private void sendViewDeleteEvent(ReactContext reactContext, THDesignKeyboardView view) {
        WritableMap event = Arguments.createMap();

        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                view.getId(),
                "onViewDelete",
                event);
    }

    /**
     * Each event name passed to receiveEvent has to be listed here, or React Native will not map
     * it to a JavaScript prop. Every entry uses its own name as the registration name, so the prop
     * names equal the event names.
     */
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return MapBuilder.<String, Object>builder()
                .put("onViewStateChange",
                        MapBuilder.of("registrationName", "onViewStateChange"))
                .put("onViewHeight",
                        MapBuilder.of("registrationName", "onViewHeight"))
                .put("onViewDelete",
                        MapBuilder.of("registrationName", "onViewDelete"))
                .put("onViewClose",
                        MapBuilder.of("registrationName", "onViewClose"))
                .put("onViewConfirm",
                        MapBuilder.of("registrationName", "onViewConfirm"))
                .put("onViewChange",
                        MapBuilder.of("registrationName", "onViewChange"))
                .build();
    }

    @ReactProp(name = "showOrHidden")
    public void showOrHidden(final THDesignKeyboardView view, int number) {

        // Each value selects a layout. For example, 1 shows the province keyboard and 6 shows
        // letters with the last three options true. Values 3 and 5 share one layout. Any unlisted
        // value, such as 0 or 8, falls to default and hides the keyboard.
        switch (number) {
            case 1: {
                view.showProvinceKeyboard();
                break;
            }

            case 2: {
                view.showLetterKeyboardWithOptions(false, false, false, true);
                break;
            }

            case 3:
            case 5:{
                view.showLetterKeyboardWithOptions(false, true, false, false);
                break;
            }

            case 4: {
                view.showLetterKeyboardWithOptions(true, true, false, false);
                break;
            }

            case 6: {
                view.showLetterKeyboardWithOptions(false, true, true, true);
                break;
            }

            case 7: {
                // Case 7 is the same as case 6 except that it first calls setShowPlateCN(false)
                // before showing the letter keyboard.
                view.setShowPlateCN(false);
                view.showLetterKeyboardWithOptions(false, true, true, true);
                break;
            }

            default: {
                view.hideKeyboard();
                break;
            }
        }
    }

    /**
     * true calls showSwitchButton and false calls hideSwitchButton, so JavaScript controls the
     * button's visibility directly.
     */
    @ReactProp(name = "showSwitchButton")
    public void showSwitchButton(final THDesignKeyboardView view, boolean bol) {
        if (bol) {
            view.showSwitchButton();
        } else {
            view.hideSwitchButton();
        }
    }


    @Override
    public THDesignKeyboardView createViewInstance(final ThemedReactContext reactContext) {
        // The view is built with the current Activity rather than the themed React context that
        // was passed in.
        THDesignKeyboardView keyboard = new THDesignKeyboardView(reactContext.getCurrentActivity());
        // The anonymous listener captures reactContext and keyboard, so every callback reports on
        // this exact view instance.
        keyboard.setOnKeyBoardEventListener(new THDesignKeyboardView.KeyBoardEventListener() {

            @Override
            public void onClickCloseKey() {
                sendViewCloseEvent(reactContext, keyboard);
            }

            @Override
            public void onChangeSystemMode() {
                // The custom keyboard is hidden natively before JavaScript is told to bring up the
                // system keyboard.
                keyboard.hideKeyboard();
                sendShowSystemKeyboardEvent(reactContext, keyboard);
            }

            @Override
            public void onClickConfirmKey(int mode) {
                // The mode argument is dropped here; JavaScript receives onViewConfirm with an
                // empty payload.
                sendViewConfirmEvent(reactContext, keyboard);
            }

            @Override
            public void onClickContentKey(String key, int mode) {
                // Only the key string is forwarded, and mode is not included in the event.
                sendContentKeyWordEvent(reactContext, keyboard, key);
            }

            @Override
            public void onClickDeleteKey() {
                sendViewDeleteEvent(reactContext, keyboard);
            }

        });
        return keyboard;
    }


}
