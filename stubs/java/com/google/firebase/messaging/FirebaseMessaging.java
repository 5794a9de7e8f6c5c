// Stand-in for an internal class of Firebase Messaging that the merged handler code names; not part of the app.
package com.google.firebase.messaging;

import java.io.IOException;

public abstract class FirebaseMessaging {

    public abstract String a() throws IOException;
}
