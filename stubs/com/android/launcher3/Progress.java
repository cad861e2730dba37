/* Stand-in for Play services' client call progress (obfuscated in play-services-base). */
package com.android.launcher3;

/** How far a client's calls have come; told to each call with whether the client is done. */
public class Progress {
}
