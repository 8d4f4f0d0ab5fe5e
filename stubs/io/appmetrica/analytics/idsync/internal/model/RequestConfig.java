// Plain stand-in for AppMetrica's id-sync RequestConfig; no job runs through it.
package io.appmetrica.analytics.idsync.internal.model;

public class RequestConfig {
}
