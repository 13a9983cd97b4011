// Stands in for the Getui push SDK's com.igexin.sdk.message.GTNotificationMessage (the app reads nothing from it).
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
