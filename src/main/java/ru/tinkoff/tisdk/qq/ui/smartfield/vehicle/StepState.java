/*
 * States a vehicle step moves through; performQuery sets ACTIVE after each query.
 */
package ru.tinkoff.tisdk.qq.ui.smartfield.vehicle;

enum StepState {
    NOT_ACTIVE, ACTIVE, QUERY_IN_PROGRESS
}
