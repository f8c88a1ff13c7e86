/*
 * Click listener for HelpItem rows, implemented by HelpViewModel.
 */
package ui

import app.device.HelpItem

interface HelpItemListener : ItemClickListener<HelpItem>
