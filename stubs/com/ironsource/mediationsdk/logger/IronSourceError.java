// Stand-in for the IronSource ads SDK's error type: an empty class, since the stand-in never fails.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
