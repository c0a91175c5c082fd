/*
 * Static helpers that build accessibility collection descriptors and pass window-inset and
 * inset-animation calls straight to the platform. The collection helpers fix one dimension at 1
 * and pass false for the hierarchical flag, so a list becomes N rows by 1 column or 1 row by N
 * columns.
 */
package app.bridge;

import android.graphics.Insets;

public abstract class AccessibilityInsetsCompat {
    // Collection info methods
    public static android.view.accessibility.AccessibilityNodeInfo.CollectionInfo createCollectionInfoRows(int rows) {
        // For example, rows = 5 gives a collection of 5 rows and 1 column.
        return new android.view.accessibility.AccessibilityNodeInfo.CollectionInfo(rows, 1, false);
    }
    public static android.view.accessibility.AccessibilityNodeInfo.CollectionInfo createCollectionInfoColumns(int columns) {
        return new android.view.accessibility.AccessibilityNodeInfo.CollectionInfo(1, columns, false);
    }
    // Collection item info methods
    public static android.view.accessibility.AccessibilityNodeInfo.CollectionItemInfo createCollectionItemInfoRow(int row, boolean heading) {
        // The item sits at the given row, in column 0, with row and column spans of 1. The column
        // helper below mirrors this with row 0.
        return new android.view.accessibility.AccessibilityNodeInfo.CollectionItemInfo(row, 1, 0, 1, heading);
    }
    public static android.view.accessibility.AccessibilityNodeInfo.CollectionItemInfo createCollectionItemInfoColumn(int column, boolean heading) {
        return new android.view.accessibility.AccessibilityNodeInfo.CollectionItemInfo(0, 1, column, 1, heading);
    }
    // Builder methods
    public static void setBuilderInsets(android.view.WindowInsets.Builder builder, int type, Insets insets) {
        builder.setInsets(type, insets);
    }
    // WindowInsetsAnimation methods
    public static void clearWindowInsetsAnimationCallback(android.view.View view) {
        // Passing null removes any inset-animation callback this view had.
        view.setWindowInsetsAnimationCallback(null);
    }
}
