/*
 * Click listener for operator manual rows, implemented by OperatorsManualViewModel.
 */
package ui

interface ManualItemListener : ItemClickListener<OperatorsManualItem>
