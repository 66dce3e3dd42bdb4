// Stand-in for the IronSource ads SDK's error type: an empty class; the stand-in's loads fail only when a test asks.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
