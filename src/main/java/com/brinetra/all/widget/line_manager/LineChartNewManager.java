package com.brinetra.all.widget.line_manager;

/**
 * Line chart helper the air history screens keep a field of; they draw through the Achievements managers.
 */
public class LineChartNewManager {
}
