// Stand-in for RongCloud IMLib 2.x Message: a chat message, only passed to the ConversationBehaviorListener.
package io.rong.imlib.model;

public class Message {
}
