package ui;

// A UI node (TaskRunner kind 5 only null-checks it).
public final class UiNode {
}
