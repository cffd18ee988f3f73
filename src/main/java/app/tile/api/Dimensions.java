/*
 * Board size in cells, plus the width and height of one cell.
 */
package app.tile.api;

public interface Dimensions {
    int getRowCount();
    int getColumnCount();
    float getCellWidth();
    float getCellHeight();
}
