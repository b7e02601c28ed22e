/*
 * Binds the companion's profile service on construction and keeps whether the bind was accepted. A
 * getCurrentUser call then fails at once if it was not, is answered at once when connected, and
 * otherwise waits in a list that onServiceConnected drains. An answer parses the session profile
 * JSON with Gson into a Profile, and a() unbinds.
 */
package org.ralronor.genieservices.sdks;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.ralronor.aser.lite.Constants;
import org.ralronor.genieservices.aidls.domain.Profile;
import org.ralronor.genieservices.aidls.services.IUserProfileService;
import org.ralronor.genieservices.aidls.services.IUserProfileService$Stub;
import org.ralronor.genieservices.sdks.response.GenieResponse;
import org.ralronor.genieservices.sdks.response.IResponseHandler;

/**
 * Stands in for the companion app's SDK: binds the companion app's profile service and answers
 * with its session profile. Where the companion is absent or has no profile, the call fails.
 */
public class UserProfile {

    private final Context mContext;
    private final List<IResponseHandler> mWaiting = new ArrayList<>();
    private IUserProfileService mService;
    private boolean mBound;
    private boolean mConnected;

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            mService = IUserProfileService$Stub.asInterface(binder);
            mConnected = true;
            for (IResponseHandler handler : new ArrayList<>(mWaiting)) {
                answer(handler);
            }
            mWaiting.clear();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }
    };

    public UserProfile(Context context) {
        mContext = context;
        Intent intent = new Intent(IUserProfileService.class.getName()).setPackage(Constants.GENIE_PACKAGE);
        mBound = context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * getCurrentUser: answers once the service is bound.
     */
    public void a(IResponseHandler handler) {
        if (!mBound) {
            handler.onFailure(new GenieResponse("failed", "The companion app is not bound"));
        } else if (mConnected) {
            answer(handler);
        } else {
            mWaiting.add(handler);
        }
    }

    private void answer(IResponseHandler handler) {
        String profile = null;
        try {
            if (mService != null) {
                profile = mService.getSessionProfile();
            }
        } catch (RemoteException e) {
            profile = null;
        }
        if (profile == null || profile.isEmpty()) {
            handler.onFailure(new GenieResponse("failed", "No session profile"));
        } else {
            handler.onSuccess(new GenieResponse("successful", new Gson().fromJson(profile, Profile.class)));
        }
    }

    /**
     * finish: unbinds the profile service.
     */
    public void a() {
        if (mBound) {
            mContext.unbindService(mConnection);
            mBound = false;
            mConnected = false;
        }
    }
}
