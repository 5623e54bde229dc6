/*
 * Stand-in for the system's dream manager (the "dreams" system service), which Robolectric does
 * not have. It starts DreamActivity when a dream asks for it, and starts and stops a dream the way
 * the system does: through the IDreamService binder that the dream returns from onBind.
 */
package com.dorderen.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IRemoteCallback;
import android.os.Looper;
import android.os.RemoteException;
import android.service.dreams.DreamActivity;
import android.service.dreams.DreamService;
import android.service.dreams.IDreamManager;
import android.service.dreams.IDreamService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowServiceManager;

public final class DreamManagerStandIn {
    private ActivityController<DreamActivity> dreamActivity;
    private ServiceController<? extends DreamService> dream;
    private IDreamService dreamService;

    /** Registers the dream manager; DreamService looks it up when it is constructed. */
    public DreamManagerStandIn() {
        ShadowServiceManager.addBinderService(DreamService.DREAM_SERVICE, IDreamManager.class,
                new IDreamManager.Default() {
                    @Override
                    public void startDreamActivity(Intent intent) {
                        dreamActivity = Robolectric.buildActivity(DreamActivity.class, intent).setup();
                    }
                });
    }

    /** Creates, binds and attaches the dream; onAttachedToWindow and onDreamingStarted run. */
    public <T extends DreamService> T startDream(Class<T> dreamClass) throws RemoteException {
        ServiceController<T> controller = Robolectric.buildService(dreamClass).create();
        dream = controller;
        dreamService = IDreamService.Stub.asInterface(
                controller.get().onBind(new Intent(DreamService.SERVICE_INTERFACE)));
        dreamService.attach(new Binder(), false, false, new IRemoteCallback.Stub() {
            @Override
            public void sendResult(Bundle data) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Detaches the dream and closes its activity; onDreamingStopped and onDetachedFromWindow run. */
    public void stopDream() throws RemoteException {
        dreamService.detach();
        shadowOf(Looper.getMainLooper()).idle();
        dreamActivity.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        dream.destroy();
    }
}
