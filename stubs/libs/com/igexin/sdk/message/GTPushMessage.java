// Stand-in for the Getui push SDK's com.igexin.sdk.message.GTPushMessage: the parent of the
// messages handed to GTIntentService. It carries the app id, package name and client id through
// the project's own base com.igexin.sdk.c.a_2.
package com.igexin.sdk.message;

import com.igexin.sdk.c.a_2;

public class GTPushMessage extends a_2 {
}
