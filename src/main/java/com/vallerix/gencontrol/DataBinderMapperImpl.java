/*
 * Turns a layout resource id and its root view into the matching ViewDataBinding subclass, and
 * also answers tag-to-layout and id-to-name lookups. getDataBinder maps the resource id to a small
 * local id through layoutIds and requires the view to have a tag. It then picks one of two
 * creating methods by (id - 1) / 50, where the exact tag string decides between building the
 * binding and throwing. getLayoutId and convertBrIdToString read two tables held in nested classes
 * that are filled on first use. All tables are static, filled once and then only read, and their
 * tag strings, local ids and resource keys must stay in step.
 */
package com.vallerix.gencontrol;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActionButtonBinding;
import app.databinding.ActionTextBinding;
import app.databinding.AdvertDialogBinding;
import app.databinding.AutoIdlePagerBinding;
import app.databinding.BatteryDashboardBinding2;
import app.databinding.BatteryStatusBinding;
import app.databinding.CheckableRowBinding;
import app.databinding.CheckItemBinding;
import app.databinding.ClickableLabelBinding;
import app.databinding.ClickableRowBinding;
import app.databinding.ConnectionStatusBinding;
import app.databinding.CopyButtonBinding;
import app.databinding.CounterTextBinding;
import app.databinding.DashboardBinding;
import app.databinding.DashboardBinding2;
import app.databinding.DashboardBinding3;
import app.databinding.DashboardPowerBinding;
import app.databinding.DashboardBatteryBinding;
import app.databinding.FragmentOperatorsManualBinding2;
import app.databinding.FragmentPowerBank40vParallelDashboardBinding;
import app.databinding.FragmentShutdownSummaryBinding2;
import app.databinding.FragmentSingleModeTimersBinding;
import app.databinding.FuelSwitchBinding;
import app.databinding.GenControlParallelDashboardBinding;
import app.databinding.GenControlSingleDashboardBindingImpl;
import app.databinding.GeneratorStatusBinding2;
import app.databinding.HelpListBinding;
import app.databinding.HibernateDashboardBinding;
import app.databinding.HoursRowBinding;
import app.databinding.InfoItemBindingImpl;
import app.databinding.ItemTimerSelectedBinding;
import app.databinding.LightControlBinding;
import app.databinding.LoadingProgressBinding;
import app.databinding.NavDrawerBindingImpl;
import app.databinding.NavHeaderMainBindingImpl;
import app.databinding.PairSnackbarLayoutBinding;
import app.databinding.ParallelDisconnectedBinding;
import app.databinding.ParallelModeBinding;
import app.databinding.PoisonWarningBinding2;
import app.databinding.PoisonWarningBinding3;
import app.databinding.PowerBank48vBinding;
import app.databinding.PowerBankBindingImpl;
import app.databinding.PowerBankLayoutBinding;
import app.databinding.PowerBankSingleDashboardBindingImpl;
import app.databinding.ProgressBinding;
import app.databinding.ProgressCounterBinding;
import app.databinding.ResetWaitBinding;
import app.databinding.Ryi818bgBinding;
import app.databinding.ScrollListBinding;
import app.databinding.ScrollListBinding2;
import app.databinding.SecondGenScanBinding;
import app.databinding.SelectDeviceBinding;
import app.databinding.SelectDeviceListBinding;
import app.databinding.ShutDownEngineDialogBindingImpl;
import app.databinding.ShutdownSuccessBindingImpl;
import app.databinding.SingleTextBinding2;
import app.databinding.SplashBinding;
import app.databinding.StatusBindingImpl;
import app.databinding.StatusListBinding;
import app.databinding.StatusTextBindingImpl;
import app.databinding.TimerBindingImpl;
import app.databinding.TimerPanelBinding;
import app.databinding.ToolbarTitleBinding;
import app.databinding.UnpairGeneratorBindingImpl;
import app.databinding.WebviewBinding;
import app.databinding.WelcomeBindingImpl;
import app.databinding.WelcomePageBindingImpl;
import app.databinding.WizardBinding;
import app.databinding.PoisonWarningBinding;
import app.databinding.WizardStepThirdBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resource ids to their generated binding classes, and BR-style integer
 * ids to property names. Each layout gets a local id from 1 to 69, which picks both the creating
 * method and the case inside it. Both getDataBinder methods return null for any
 * layout not registered here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because layoutIds.get returns 0 for an unknown layout, and getDataBinder
   * treats 0 as "not registered". Each constant is both a value in layoutIds and a case label in a
   * creating method, so values must be unique. The value also chooses the creating method: (id -
   * 1) / 50 is 0 for 1 to 50 and 1 for 51 to 100.
   */
  private static final int LAYOUT_ACTIVITYADDINGSECONDGEN = 1;
  private static final int LAYOUT_ACTIVITYMAIN = 2;
  private static final int LAYOUT_ACTIVITYPAIRING = 3;
  private static final int LAYOUT_ACTIVITYPOISONWARNING = 4;
  private static final int LAYOUT_ACTIVITYSPLASH = 5;
  private static final int LAYOUT_ACTIVITYUPDATESOFTWARE = 6;
  private static final int LAYOUT_ACTIVITYWELCOME = 7;
  private static final int LAYOUT_ADVERTDIALOG = 8;
  private static final int LAYOUT_COSHUTDOWNDIALOG = 9;
  private static final int LAYOUT_COWARNINGDIALOG = 10;
  private static final int LAYOUT_CONNECTIONLOSTLAYOUT = 11;
  private static final int LAYOUT_FRAGMENTAUTOIDLE = 12;
  private static final int LAYOUT_FRAGMENTDOUBLEMODEAUTOIDLE = 13;
  private static final int LAYOUT_FRAGMENTGENCONTROLPARALLELDASHBOARD = 14;
  private static final int LAYOUT_FRAGMENTGENCONTROLSINGLEDASHBOARD = 15;
  private static final int LAYOUT_FRAGMENTHELP = 16;
  private static final int LAYOUT_FRAGMENTLIGHTSETTINGS = 17;
  private static final int LAYOUT_FRAGMENTLOG = 18;
  private static final int LAYOUT_FRAGMENTMANAGETIMER = 19;
  private static final int LAYOUT_FRAGMENTOPERATORSMANUAL = 20;
  private static final int LAYOUT_FRAGMENTPOWERBANK40VPARALLELDASHBOARD = 21;
  private static final int LAYOUT_FRAGMENTPOWERBANK40VSINGLEDASHBOARD = 22;
  private static final int LAYOUT_FRAGMENTPOWERBANK48VPARALLELDASHBOARD = 23;
  private static final int LAYOUT_FRAGMENTPOWERBANK48VSINGLEDASHBOARD = 24;
  private static final int LAYOUT_FRAGMENTRESETOVERLOAD = 25;
  private static final int LAYOUT_FRAGMENTRYI818BGPARALLELDASHBOARD = 26;
  private static final int LAYOUT_FRAGMENTRYI818BGSINGLEDASHBOARD = 27;
  private static final int LAYOUT_FRAGMENTSELECTDEVICE = 28;
  private static final int LAYOUT_FRAGMENTSELECTGENERATORTYPE = 29;
  private static final int LAYOUT_FRAGMENTSETTINGS = 30;
  private static final int LAYOUT_FRAGMENTSHUTDOWNGEN = 31;
  private static final int LAYOUT_FRAGMENTSHUTDOWNSUCCESSPB = 32;
  private static final int LAYOUT_FRAGMENTSHUTDOWNSUMMARY = 33;
  private static final int LAYOUT_FRAGMENTSINGLEMODETIMERS = 34;
  private static final int LAYOUT_FRAGMENTTOTALRUN = 35;
  private static final int LAYOUT_FRAGMENTUNPAIRGENERATOR = 36;
  private static final int LAYOUT_ITEMDEBUGMAC = 37;
  private static final int LAYOUT_ITEMDEVUPDATE = 38;
  private static final int LAYOUT_ITEMHELP = 39;
  private static final int LAYOUT_ITEMLIGHT = 40;
  private static final int LAYOUT_ITEMOPERATORSMANUAL = 41;
  private static final int LAYOUT_ITEMSELECTDEVICE = 42;
  private static final int LAYOUT_ITEMSELECTGENERATORTYPE = 43;
  private static final int LAYOUT_ITEMSETTINGS = 44;
  private static final int LAYOUT_ITEMTIMER = 45;
  private static final int LAYOUT_ITEMTIMERSELECTED = 46;
  private static final int LAYOUT_LAYOUTGENCONTROLHIBERNATE = 47;
  private static final int LAYOUT_LAYOUTGENCONTROLRUNNING = 48;
  private static final int LAYOUT_LAYOUTPOWERBANK40VHIBERNATE = 49;
  /**
   * 50 is the last id handled by createBindingForLayouts1To50, since (50 - 1) / 50 = 49 / 50 = 0.
   */
  private static final int LAYOUT_LAYOUTPOWERBANK40VPARALLELRUNNING = 50;
  /**
   * 51 is the first id routed to the second creating method, since (51 - 1) / 50 = 1.
   */
  private static final int LAYOUT_LAYOUTPOWERBANK40VSINGLERUNNING = 51;
  private static final int LAYOUT_LAYOUTPOWERBANK48VHIBERNATE = 52;
  private static final int LAYOUT_LAYOUTPOWERBANK48VPARALLELRUNNING = 53;
  private static final int LAYOUT_LAYOUTPOWERBANK48VSINGLERUNNING = 54;
  private static final int LAYOUT_LAYOUTRYI818BGHIBERNATE = 55;
  private static final int LAYOUT_LAYOUTRYI818BGPARALLELRUNNING = 56;
  private static final int LAYOUT_LAYOUTRYI818BGSINGLERUNNING = 57;
  private static final int LAYOUT_NAVHEADERMAIN = 58;
  private static final int LAYOUT_PAIRSNACKBARLAYOUT = 59;
  private static final int LAYOUT_RECONNECTIONSNACKBARLAYOUT = 60;
  private static final int LAYOUT_SHUTDOWNENGINEDIALOG = 61;
  private static final int LAYOUT_STOPENGINEBTN = 62;
  private static final int LAYOUT_TOOLBARWITHLOGO = 63;
  private static final int LAYOUT_UPDATEDIALOG = 64;
  private static final int LAYOUT_VIEWPARALLELDISCONNECTED = 65;
  private static final int LAYOUT_WIZARDSTEP1 = 66;
  private static final int LAYOUT_WIZARDSTEP2 = 67;
  private static final int LAYOUT_WIZARDSTEP3 = 68;
  private static final int LAYOUT_WIZARDSTEPBATTERYCHECK = 69;
  // webview (WebFragment) comes after the alphabetical 69, so that none of them moves.
  private static final int LAYOUT_WEBVIEW = 70;

  /**
   * Keys are R.layout resource ids and values are the local ids above. SparseIntArray.get returns
   * 0 for a missing key, and no local id is 0, so an unknown layout makes both getDataBinder
   * methods return null. It is filled once in the static initializer below and only read
   * afterwards.
   */
  private static final SparseIntArray layoutIds;

  static {
    // The argument is only an initial capacity, not a limit; the array grows if more entries are
    // put than it was sized for.
    layoutIds = new SparseIntArray(69);
    // Each put links one layout resource to its local id. A layout left out here is never bound by
    // this mapper, even if it has a case below and an entry in InnerLayoutIdLookup.
    layoutIds.put(R.layout.activity_adding_second_gen, LAYOUT_ACTIVITYADDINGSECONDGEN);
    layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(R.layout.activity_pairing, LAYOUT_ACTIVITYPAIRING);
    layoutIds.put(R.layout.activity_poison_warning, LAYOUT_ACTIVITYPOISONWARNING);
    layoutIds.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    layoutIds.put(R.layout.activity_update_software, LAYOUT_ACTIVITYUPDATESOFTWARE);
    layoutIds.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    layoutIds.put(R.layout.advert_dialog, LAYOUT_ADVERTDIALOG);
    layoutIds.put(R.layout.co_shutdown_dialog, LAYOUT_COSHUTDOWNDIALOG);
    layoutIds.put(R.layout.co_warning_dialog, LAYOUT_COWARNINGDIALOG);
    layoutIds.put(R.layout.connection_lost_layout, LAYOUT_CONNECTIONLOSTLAYOUT);
    layoutIds.put(R.layout.fragment_autoidle, LAYOUT_FRAGMENTAUTOIDLE);
    layoutIds.put(R.layout.fragment_double_mode_autoidle, LAYOUT_FRAGMENTDOUBLEMODEAUTOIDLE);
    layoutIds.put(R.layout.fragment_gen_control_parallel_dashboard, LAYOUT_FRAGMENTGENCONTROLPARALLELDASHBOARD);
    layoutIds.put(R.layout.fragment_gen_control_single_dashboard, LAYOUT_FRAGMENTGENCONTROLSINGLEDASHBOARD);
    layoutIds.put(R.layout.fragment_help, LAYOUT_FRAGMENTHELP);
    layoutIds.put(R.layout.fragment_light_settings, LAYOUT_FRAGMENTLIGHTSETTINGS);
    layoutIds.put(R.layout.fragment_log, LAYOUT_FRAGMENTLOG);
    layoutIds.put(R.layout.fragment_manage_timer, LAYOUT_FRAGMENTMANAGETIMER);
    layoutIds.put(R.layout.fragment_operators_manual, LAYOUT_FRAGMENTOPERATORSMANUAL);
    layoutIds.put(R.layout.fragment_power_bank_40v_parallel_dashboard, LAYOUT_FRAGMENTPOWERBANK40VPARALLELDASHBOARD);
    layoutIds.put(R.layout.fragment_power_bank_40v_single_dashboard, LAYOUT_FRAGMENTPOWERBANK40VSINGLEDASHBOARD);
    layoutIds.put(R.layout.fragment_power_bank_48v_parallel_dashboard, LAYOUT_FRAGMENTPOWERBANK48VPARALLELDASHBOARD);
    layoutIds.put(R.layout.fragment_power_bank_48v_single_dashboard, LAYOUT_FRAGMENTPOWERBANK48VSINGLEDASHBOARD);
    layoutIds.put(R.layout.fragment_reset_overload, LAYOUT_FRAGMENTRESETOVERLOAD);
    layoutIds.put(R.layout.fragment_ryi818bg_parallel_dashboard, LAYOUT_FRAGMENTRYI818BGPARALLELDASHBOARD);
    layoutIds.put(R.layout.fragment_ryi818bg_single_dashboard, LAYOUT_FRAGMENTRYI818BGSINGLEDASHBOARD);
    layoutIds.put(R.layout.fragment_select_device, LAYOUT_FRAGMENTSELECTDEVICE);
    layoutIds.put(R.layout.fragment_select_generator_type, LAYOUT_FRAGMENTSELECTGENERATORTYPE);
    layoutIds.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    layoutIds.put(R.layout.fragment_shut_down_gen, LAYOUT_FRAGMENTSHUTDOWNGEN);
    layoutIds.put(R.layout.fragment_shutdown_success_pb, LAYOUT_FRAGMENTSHUTDOWNSUCCESSPB);
    layoutIds.put(R.layout.fragment_shutdown_summary, LAYOUT_FRAGMENTSHUTDOWNSUMMARY);
    layoutIds.put(R.layout.fragment_single_mode_timers, LAYOUT_FRAGMENTSINGLEMODETIMERS);
    layoutIds.put(R.layout.fragment_totalrun, LAYOUT_FRAGMENTTOTALRUN);
    layoutIds.put(R.layout.fragment_unpair_generator, LAYOUT_FRAGMENTUNPAIRGENERATOR);
    layoutIds.put(R.layout.item_debug_mac, LAYOUT_ITEMDEBUGMAC);
    layoutIds.put(R.layout.item_dev_update, LAYOUT_ITEMDEVUPDATE);
    layoutIds.put(R.layout.item_help, LAYOUT_ITEMHELP);
    layoutIds.put(R.layout.item_light, LAYOUT_ITEMLIGHT);
    layoutIds.put(R.layout.item_operators_manual, LAYOUT_ITEMOPERATORSMANUAL);
    layoutIds.put(R.layout.item_select_device, LAYOUT_ITEMSELECTDEVICE);
    layoutIds.put(R.layout.item_select_generator_type, LAYOUT_ITEMSELECTGENERATORTYPE);
    layoutIds.put(R.layout.item_settings, LAYOUT_ITEMSETTINGS);
    layoutIds.put(R.layout.item_timer, LAYOUT_ITEMTIMER);
    layoutIds.put(R.layout.item_timer_selected, LAYOUT_ITEMTIMERSELECTED);
    layoutIds.put(R.layout.layout_gen_control_hibernate, LAYOUT_LAYOUTGENCONTROLHIBERNATE);
    layoutIds.put(R.layout.layout_gen_control_running, LAYOUT_LAYOUTGENCONTROLRUNNING);
    layoutIds.put(R.layout.layout_power_bank_40v_hibernate, LAYOUT_LAYOUTPOWERBANK40VHIBERNATE);
    layoutIds.put(R.layout.layout_power_bank_40v_parallel_running, LAYOUT_LAYOUTPOWERBANK40VPARALLELRUNNING);
    layoutIds.put(R.layout.layout_power_bank_40v_single_running, LAYOUT_LAYOUTPOWERBANK40VSINGLERUNNING);
    layoutIds.put(R.layout.layout_power_bank_48v_hibernate, LAYOUT_LAYOUTPOWERBANK48VHIBERNATE);
    layoutIds.put(R.layout.layout_power_bank_48v_parallel_running, LAYOUT_LAYOUTPOWERBANK48VPARALLELRUNNING);
    layoutIds.put(R.layout.layout_power_bank_48v_single_running, LAYOUT_LAYOUTPOWERBANK48VSINGLERUNNING);
    layoutIds.put(R.layout.layout_ryi818bg_hibernate, LAYOUT_LAYOUTRYI818BGHIBERNATE);
    layoutIds.put(R.layout.layout_ryi818bg_parallel_running, LAYOUT_LAYOUTRYI818BGPARALLELRUNNING);
    layoutIds.put(R.layout.layout_ryi818bg_single_running, LAYOUT_LAYOUTRYI818BGSINGLERUNNING);
    layoutIds.put(R.layout.nav_header_main, LAYOUT_NAVHEADERMAIN);
    layoutIds.put(R.layout.pair_snackbar_layout, LAYOUT_PAIRSNACKBARLAYOUT);
    layoutIds.put(R.layout.reconnection_snackbar_layout, LAYOUT_RECONNECTIONSNACKBARLAYOUT);
    layoutIds.put(R.layout.shut_down_engine_dialog, LAYOUT_SHUTDOWNENGINEDIALOG);
    layoutIds.put(R.layout.stop_engine_btn, LAYOUT_STOPENGINEBTN);
    layoutIds.put(R.layout.toolbar_with_logo, LAYOUT_TOOLBARWITHLOGO);
    layoutIds.put(R.layout.update_dialog, LAYOUT_UPDATEDIALOG);
    layoutIds.put(R.layout.view_parallel_disconnected, LAYOUT_VIEWPARALLELDISCONNECTED);
    layoutIds.put(R.layout.wizard_step_1, LAYOUT_WIZARDSTEP1);
    layoutIds.put(R.layout.wizard_step_2, LAYOUT_WIZARDSTEP2);
    layoutIds.put(R.layout.wizard_step_3, LAYOUT_WIZARDSTEP3);
    layoutIds.put(R.layout.wizard_step_battery_check, LAYOUT_WIZARDSTEPBATTERYCHECK);
    // webview is put last, but put order doesn't matter: SparseIntArray keeps its keys sorted
    // itself and finds them by binary search.
    layoutIds.put(R.layout.webview, LAYOUT_WEBVIEW);
  }

  /**
   * Builds the binding for local ids 1 to 50, the ids for which getDataBinder computes a bucket of
   * 0. Each case accepts only the exact root tag of its layout and otherwise throws
   * IllegalArgumentException naming the layout and the tag received. bindingComponent and view are
   * passed on as given to the chosen constructor. An id with no case here returns null.
   */
  private final ViewDataBinding createBindingForLayouts1To50(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    // Dispatches on the local id rather than the resource id, so the labels are the small
    // constants above and not R.layout values.
    switch (localizedLayoutId) {
      case LAYOUT_ACTIVITYADDINGSECONDGEN: {
        // The string literal is the receiver, so equals runs for any tag object. A tag that is not
        // a String simply fails the check and reaches the throw below.
        if ("layout/activity_adding_second_gen_0".equals(tag)) {
          return new SecondGenScanBinding(bindingComponent, view);
        }
        // Reached when a view arrives with this layout's id but another tag. For example, a view
        // tagged "layout/activity_main_0" passed with the id of activity_adding_second_gen ends
        // here. The message shows the tag through its toString.
        throw new IllegalArgumentException("The tag for activity_adding_second_gen is invalid. Received: " + tag);
      }
      // Every case in both creating methods has the same shape: one exact tag, one constructor,
      // and otherwise a throw. Any other string for this layout is rejected, even one that differs
      // only in its suffix.
      case LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new NavDrawerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPAIRING: {
        if ("layout/activity_pairing_0".equals(tag)) {
          return new ProgressBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_pairing is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPOISONWARNING: {
        if ("layout/activity_poison_warning_0".equals(tag)) {
          return new WizardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_poison_warning is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new SplashBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYUPDATESOFTWARE: {
        if ("layout/activity_update_software_0".equals(tag)) {
          return new StatusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_software is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYWELCOME: {
        if ("layout/activity_welcome_0".equals(tag)) {
          return new WelcomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
      }
      case LAYOUT_ADVERTDIALOG: {
        if ("layout/advert_dialog_0".equals(tag)) {
          return new AdvertDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for advert_dialog is invalid. Received: " + tag);
      }
      // co_shutdown_dialog, co_warning_dialog and wizard_step_2 each build a different class from
      // the PoisonWarningBinding family (2, 3 and the unsuffixed one). The class is chosen by
      // layout id, so each case must keep its own constructor.
      case LAYOUT_COSHUTDOWNDIALOG: {
        if ("layout/co_shutdown_dialog_0".equals(tag)) {
          return new PoisonWarningBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for co_shutdown_dialog is invalid. Received: " + tag);
      }
      case LAYOUT_COWARNINGDIALOG: {
        if ("layout/co_warning_dialog_0".equals(tag)) {
          return new PoisonWarningBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for co_warning_dialog is invalid. Received: " + tag);
      }
      case LAYOUT_CONNECTIONLOSTLAYOUT: {
        if ("layout/connection_lost_layout_0".equals(tag)) {
          return new GeneratorStatusBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for connection_lost_layout is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTAUTOIDLE: {
        if ("layout/fragment_autoidle_0".equals(tag)) {
          return new FuelSwitchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_autoidle is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTDOUBLEMODEAUTOIDLE: {
        if ("layout/fragment_double_mode_autoidle_0".equals(tag)) {
          return new AutoIdlePagerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_double_mode_autoidle is invalid. Received: " + tag);
      }
      // The parallel and single gen-control dashboards have separate ids and separate binding
      // classes. The class returned depends on the layout id the caller passes, not on anything
      // read from the view besides the tag check.
      case LAYOUT_FRAGMENTGENCONTROLPARALLELDASHBOARD: {
        if ("layout/fragment_gen_control_parallel_dashboard_0".equals(tag)) {
          return new GenControlParallelDashboardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gen_control_parallel_dashboard is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTGENCONTROLSINGLEDASHBOARD: {
        if ("layout/fragment_gen_control_single_dashboard_0".equals(tag)) {
          return new GenControlSingleDashboardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gen_control_single_dashboard is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTHELP: {
        if ("layout/fragment_help_0".equals(tag)) {
          return new HelpListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_help is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTLIGHTSETTINGS: {
        if ("layout/fragment_light_settings_0".equals(tag)) {
          return new LightControlBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_light_settings is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTLOG: {
        if ("layout/fragment_log_0".equals(tag)) {
          return new CopyButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_log is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTMANAGETIMER: {
        if ("layout/fragment_manage_timer_0".equals(tag)) {
          return new TimerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manage_timer is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTOPERATORSMANUAL: {
        if ("layout/fragment_operators_manual_0".equals(tag)) {
          return new FragmentOperatorsManualBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_operators_manual is invalid. Received: " + tag);
      }
      // Ids 21 to 24 are the four power bank dashboard fragments, 40v and 48v each in a parallel
      // and a single form, and each builds a different class. A caller that casts the result to
      // the type it expects gets a ClassCastException if two of these constructors are swapped.
      case LAYOUT_FRAGMENTPOWERBANK40VPARALLELDASHBOARD: {
        if ("layout/fragment_power_bank_40v_parallel_dashboard_0".equals(tag)) {
          return new FragmentPowerBank40vParallelDashboardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_power_bank_40v_parallel_dashboard is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPOWERBANK40VSINGLEDASHBOARD: {
        if ("layout/fragment_power_bank_40v_single_dashboard_0".equals(tag)) {
          return new PowerBankLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_power_bank_40v_single_dashboard is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPOWERBANK48VPARALLELDASHBOARD: {
        if ("layout/fragment_power_bank_48v_parallel_dashboard_0".equals(tag)) {
          return new PowerBankBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_power_bank_48v_parallel_dashboard is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPOWERBANK48VSINGLEDASHBOARD: {
        if ("layout/fragment_power_bank_48v_single_dashboard_0".equals(tag)) {
          return new PowerBank48vBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_power_bank_48v_single_dashboard is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTRESETOVERLOAD: {
        if ("layout/fragment_reset_overload_0".equals(tag)) {
          return new ResetWaitBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reset_overload is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTRYI818BGPARALLELDASHBOARD: {
        if ("layout/fragment_ryi818bg_parallel_dashboard_0".equals(tag)) {
          return new ConnectionStatusBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ryi818bg_parallel_dashboard is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTRYI818BGSINGLEDASHBOARD: {
        if ("layout/fragment_ryi818bg_single_dashboard_0".equals(tag)) {
          return new Ryi818bgBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ryi818bg_single_dashboard is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSELECTDEVICE: {
        if ("layout/fragment_select_device_0".equals(tag)) {
          return new SelectDeviceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_device is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSELECTGENERATORTYPE: {
        if ("layout/fragment_select_generator_type_0".equals(tag)) {
          return new SelectDeviceListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_generator_type is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSETTINGS: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new ScrollListBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSHUTDOWNGEN: {
        if ("layout/fragment_shut_down_gen_0".equals(tag)) {
          return new TimerPanelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shut_down_gen is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSHUTDOWNSUCCESSPB: {
        if ("layout/fragment_shutdown_success_pb_0".equals(tag)) {
          return new ShutdownSuccessBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shutdown_success_pb is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSHUTDOWNSUMMARY: {
        if ("layout/fragment_shutdown_summary_0".equals(tag)) {
          return new FragmentShutdownSummaryBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shutdown_summary is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSINGLEMODETIMERS: {
        if ("layout/fragment_single_mode_timers_0".equals(tag)) {
          return new FragmentSingleModeTimersBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_single_mode_timers is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTTOTALRUN: {
        if ("layout/fragment_totalrun_0".equals(tag)) {
          return new HoursRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_totalrun is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTUNPAIRGENERATOR: {
        if ("layout/fragment_unpair_generator_0".equals(tag)) {
          return new UnpairGeneratorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_unpair_generator is invalid. Received: " + tag);
      }
      // Ids 37 to 46 are the item_ row layouts. Each binding created for a row repeats the
      // SparseIntArray lookup and one string comparison, because nothing is cached here between
      // calls.
      case LAYOUT_ITEMDEBUGMAC: {
        if ("layout/item_debug_mac_0".equals(tag)) {
          return new CheckableRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_debug_mac is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMDEVUPDATE: {
        if ("layout/item_dev_update_0".equals(tag)) {
          return new CheckItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dev_update is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMHELP: {
        if ("layout/item_help_0".equals(tag)) {
          return new CounterTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_help is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMLIGHT: {
        if ("layout/item_light_0".equals(tag)) {
          return new StatusTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_light is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMOPERATORSMANUAL: {
        if ("layout/item_operators_manual_0".equals(tag)) {
          return new ActionTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_operators_manual is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSELECTDEVICE: {
        if ("layout/item_select_device_0".equals(tag)) {
          return new ClickableRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_select_device is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSELECTGENERATORTYPE: {
        if ("layout/item_select_generator_type_0".equals(tag)) {
          return new ActionButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_select_generator_type is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSETTINGS: {
        if ("layout/item_settings_0".equals(tag)) {
          return new ClickableLabelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_settings is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMTIMER: {
        if ("layout/item_timer_0".equals(tag)) {
          return new InfoItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_timer is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMTIMERSELECTED: {
        if ("layout/item_timer_selected_0".equals(tag)) {
          return new ItemTimerSelectedBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_timer_selected is invalid. Received: " + tag);
      }
      // The hibernate and running layouts are split across the two creating methods: ids 47 to 50
      // sit in this switch and 51 to 57 in createBindingForLayouts51To69.
      case LAYOUT_LAYOUTGENCONTROLHIBERNATE: {
        if ("layout/layout_gen_control_hibernate_0".equals(tag)) {
          return new PowerBankSingleDashboardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_gen_control_hibernate is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTGENCONTROLRUNNING: {
        if ("layout/layout_gen_control_running_0".equals(tag)) {
          return new ShutDownEngineDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_gen_control_running is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTPOWERBANK40VHIBERNATE: {
        if ("layout/layout_power_bank_40v_hibernate_0".equals(tag)) {
          return new HibernateDashboardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_power_bank_40v_hibernate is invalid. Received: " + tag);
      }
      // Id 50 is the highest id this method receives. The next layout, id 51, reaches only the
      // other method.
      case LAYOUT_LAYOUTPOWERBANK40VPARALLELRUNNING: {
        if ("layout/layout_power_bank_40v_parallel_running_0".equals(tag)) {
          return new DashboardBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_power_bank_40v_parallel_running is invalid. Received: " + tag);
      }
    }
    // Returned for a local id that has no case here. getDataBinder passes this null straight back
    // to its caller and does not try the other creating method.
    return null;
  }

  /**
   * Builds the binding for every local id whose bucket (id - 1) / 50 is 1, which is 51 to 100.
   * Besides 51 to 69, this also covers LAYOUT_WEBVIEW, because (70 - 1) / 50 = 1. The tag check
   * and the exception are the same as in the first creating method.
   */
  private final ViewDataBinding createBindingForLayouts51To69(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    switch (localizedLayoutId) {
      // Id 51 is the smallest id sent here, since (51 - 1) / 50 = 1.
      case LAYOUT_LAYOUTPOWERBANK40VSINGLERUNNING: {
        if ("layout/layout_power_bank_40v_single_running_0".equals(tag)) {
          return new DashboardPowerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_power_bank_40v_single_running is invalid. Received: " + tag);
      }
      // Ids 52 to 57 are the remaining 48v and ryi818bg hibernate and running layouts, and each
      // again builds a different class.
      case LAYOUT_LAYOUTPOWERBANK48VHIBERNATE: {
        if ("layout/layout_power_bank_48v_hibernate_0".equals(tag)) {
          return new DashboardBatteryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_power_bank_48v_hibernate is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTPOWERBANK48VPARALLELRUNNING: {
        if ("layout/layout_power_bank_48v_parallel_running_0".equals(tag)) {
          return new ParallelModeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_power_bank_48v_parallel_running is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTPOWERBANK48VSINGLERUNNING: {
        if ("layout/layout_power_bank_48v_single_running_0".equals(tag)) {
          return new DashboardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_power_bank_48v_single_running is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTRYI818BGHIBERNATE: {
        if ("layout/layout_ryi818bg_hibernate_0".equals(tag)) {
          return new BatteryStatusBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_ryi818bg_hibernate is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTRYI818BGPARALLELRUNNING: {
        if ("layout/layout_ryi818bg_parallel_running_0".equals(tag)) {
          return new DashboardBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_ryi818bg_parallel_running is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTRYI818BGSINGLERUNNING: {
        if ("layout/layout_ryi818bg_single_running_0".equals(tag)) {
          return new BatteryDashboardBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_ryi818bg_single_running is invalid. Received: " + tag);
      }
      case LAYOUT_NAVHEADERMAIN: {
        if ("layout/nav_header_main_0".equals(tag)) {
          return new NavHeaderMainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for nav_header_main is invalid. Received: " + tag);
      }
      case LAYOUT_PAIRSNACKBARLAYOUT: {
        if ("layout/pair_snackbar_layout_0".equals(tag)) {
          return new PairSnackbarLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pair_snackbar_layout is invalid. Received: " + tag);
      }
      case LAYOUT_RECONNECTIONSNACKBARLAYOUT: {
        if ("layout/reconnection_snackbar_layout_0".equals(tag)) {
          return new LoadingProgressBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reconnection_snackbar_layout is invalid. Received: " + tag);
      }
      // Class names here do not follow layout names: ShutDownEngineDialogBindingImpl is built for
      // layout_gen_control_running (id 48), while this layout builds ProgressCounterBinding. To
      // find the binding for a layout, look at its case, not at class names.
      case LAYOUT_SHUTDOWNENGINEDIALOG: {
        if ("layout/shut_down_engine_dialog_0".equals(tag)) {
          return new ProgressCounterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for shut_down_engine_dialog is invalid. Received: " + tag);
      }
      case LAYOUT_STOPENGINEBTN: {
        if ("layout/stop_engine_btn_0".equals(tag)) {
          // This binding is the only one here whose constructor takes a view array. The single
          // root view is wrapped in a one-element array. The View[] getDataBinder passes the full
          // array for the same layout.
          return new SingleTextBinding2(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for stop_engine_btn is invalid. Received: " + tag);
      }
      case LAYOUT_TOOLBARWITHLOGO: {
        if ("layout/toolbar_with_logo_0".equals(tag)) {
          return new ToolbarTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_with_logo is invalid. Received: " + tag);
      }
      case LAYOUT_UPDATEDIALOG: {
        if ("layout/update_dialog_0".equals(tag)) {
          return new StatusListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for update_dialog is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWPARALLELDISCONNECTED: {
        if ("layout/view_parallel_disconnected_0".equals(tag)) {
          return new ParallelDisconnectedBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_parallel_disconnected is invalid. Received: " + tag);
      }
      // The tag strings here and in InnerLayoutIdLookup spell the layout name, as in
      // "layout/wizard_step_1_0". If a layout name changes, the tag in its case, the key in
      // InnerLayoutIdLookup and the R.layout key in layoutIds must all change together.
      case LAYOUT_WIZARDSTEP1: {
        if ("layout/wizard_step_1_0".equals(tag)) {
          return new WelcomePageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for wizard_step_1 is invalid. Received: " + tag);
      }
      case LAYOUT_WIZARDSTEP2: {
        if ("layout/wizard_step_2_0".equals(tag)) {
          return new PoisonWarningBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for wizard_step_2 is invalid. Received: " + tag);
      }
      case LAYOUT_WIZARDSTEP3: {
        if ("layout/wizard_step_3_0".equals(tag)) {
          return new ScrollListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for wizard_step_3 is invalid. Received: " + tag);
      }
      case LAYOUT_WIZARDSTEPBATTERYCHECK: {
        if ("layout/wizard_step_battery_check_0".equals(tag)) {
          return new WizardStepThirdBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for wizard_step_battery_check is invalid. Received: " + tag);
      }
      // Id 70 is routed here because (70 - 1) / 50 = 1. Any id from 51 to 100 would come to this
      // method. An id above 100 gives a bucket with no case in getDataBinder, which then returns
      // null.
      case LAYOUT_WEBVIEW: {
        if ("layout/webview_0".equals(tag)) {
          return new WebviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for webview is invalid. Received: " + tag);
      }
    }
    // Returned for a local id in this method's range that has no case; the caller receives null.
    return null;
  }

  /**
   * Lists the mappers of the other modules and libraries this one relies on, one new instance of
   * each per call, in a list sized for exactly these four. Returning them lets the data binding
   * runtime resolve layouts and ids that this class does not register itself.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.vallerix.generatorble.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * The layout id of a root tag such as "layout/activity_main_0", or 0 for a tag that is not one of this module's.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before any lookup. 0 is the "no layout" answer, because no Android
    // resource id is 0.
    if (tag == null) {
      return 0;
    }
    // This line is the first use of InnerLayoutIdLookup, so reaching it loads that class and fills
    // its map. Keeping the map in a nested class means it is built only when a tag lookup is
    // needed. For example, "layout/webview_0" yields R.layout.webview, while "layout/webview"
    // without "_0" yields null and therefore 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before unboxing, so an unknown tag returns 0 instead of throwing
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 154 are filled in BrIdNameLookup, and the first call here triggers that fill. For
    // example, 149 gives "viewModel" and 0 gives "_all". SparseArray.get returns null for any
    // other id, such as 155 or -1, and that null is returned unchanged.
    String id = BrIdNameLookup.brIdNames.get(localId);
    return id;
  }

  /**
   * Resolves a layout with a single root view in three steps: resource id to local id through
   * layoutIds, then the tag check, then a creating method chosen by bucket. An unregistered layout
   * returns null without reading the tag. A registered one with no tag throws RuntimeException,
   * and one with the wrong tag gets IllegalArgumentException from the creating method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A result of 0 means the layout is not in layoutIds, so the whole block is skipped and null
    // is returned.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to be registered here. Views from layouts
      // this mapper does not know are never required to carry a tag; they just get null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division picks the bucket: id 1 gives 0 / 50 = 0, id 50 gives 49 / 50 = 0, id 51
      // gives 50 / 50 = 1 and id 70 gives 69 / 50 = 1. A bucket of 2 or more, meaning ids above
      // 100, has no case and falls through to return null.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          return createBindingForLayouts1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case 1: {
          return createBindingForLayouts51To69(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    return null;
  }

  /**
   * Handles layouts whose binding takes several root views, and only stop_engine_btn has a case. A
   * null or empty array returns null before any lookup. Any other registered layout still needs a
   * non-null tag on its first view, otherwise RuntimeException is thrown; with a tag it matches no
   * case and gets null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] alsoView,
      int layoutId) {
    if(alsoView == null || alsoView.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The tags of the other views in the array are not
      // read.
      final Object tag = alsoView[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Switches on the local id directly, without the (id - 1) / 50 bucket that the single-view
      // method uses.
      switch(localizedLayoutId) {
        case  LAYOUT_STOPENGINEBTN: {
          if ("layout/stop_engine_btn_0".equals(tag)) {
            // The whole array goes to the constructor, whereas the single-view path wraps its one
            // view in a new one-element array.
            return new SingleTextBinding2(bindingComponent, alsoView);
          }
          throw new IllegalArgumentException("The tag for stop_engine_btn is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Holds the id-to-name table for convertBrIdToString. As a nested class, its static initializer
   * runs on first use, so the table is built only when a name is first requested and is then
   * shared read-only.
   */
  private static class BrIdNameLookup {
    static final SparseArray<String> brIdNames;

    static {
      // Capacity 155 covers ids 0 to 154 exactly. The ids are consecutive and follow the sorted
      // order of the names, and case matters: "backLight" is 9 and "backlight" is 10, two separate
      // entries.
      SparseArray<String> brIdNameMap = new SparseArray<String>(155);
      brIdNameMap.put(0, "_all");
      brIdNameMap.put(1, "acColdOverload");
      brIdNameMap.put(2, "acHeatOverloaded");
      brIdNameMap.put(3, "acOutputSwitchOn");
      brIdNameMap.put(4, "acTimerOn");
      brIdNameMap.put(5, "args");
      brIdNameMap.put(6, "autoIdle");
      brIdNameMap.put(7, "autoOffMin");
      brIdNameMap.put(8, "autoOffTimerOn");
      brIdNameMap.put(9, "backLight");
      brIdNameMap.put(10, "backlight");
      brIdNameMap.put(11, "batteryFault");
      brIdNameMap.put(12, "batteryFaultAlarm");
      brIdNameMap.put(13, "batteryFaultAlarmB1");
      brIdNameMap.put(14, "batteryFaultAlarmB2");
      brIdNameMap.put(15, "batteryFaultAlarmB3");
      brIdNameMap.put(16, "batteryFaultAlarmB4");
      brIdNameMap.put(17, "batteryFullyCharged");
      brIdNameMap.put(18, "batteryTemp");
      brIdNameMap.put(19, "batteryVoltage");
      brIdNameMap.put(20, "batteryVoltageVolts");
      brIdNameMap.put(21, "bothDevicesConnected");
      brIdNameMap.put(22, "chargeCapacity");
      brIdNameMap.put(23, "chargerConnected");
      brIdNameMap.put(24, "charging");
      brIdNameMap.put(25, "coShutdown");
      brIdNameMap.put(26, "coWarning");
      brIdNameMap.put(27, "connected");
      brIdNameMap.put(28, "connecting");
      brIdNameMap.put(29, "countdownTimer");
      brIdNameMap.put(30, "dataObs");
      brIdNameMap.put(31, "dataObsBM");
      brIdNameMap.put(32, "dataObsGC");
      brIdNameMap.put(33, "debugModel");
      brIdNameMap.put(34, "device");
      brIdNameMap.put(35, "discharging");
      brIdNameMap.put(36, "empty");
      brIdNameMap.put(37, "enable");
      brIdNameMap.put(38, "engineOn");
      brIdNameMap.put(39, "engineStartFailure");
      brIdNameMap.put(40, "errorCode");
      brIdNameMap.put(41, "errorCodes");
      brIdNameMap.put(42, "firstPage");
      brIdNameMap.put(43, "firstSlot");
      brIdNameMap.put(44, "frequency");
      brIdNameMap.put(45, "fuelLevel");
      brIdNameMap.put(46, "fullBattery");
      brIdNameMap.put(47, "fullBatteryAlarmB1");
      brIdNameMap.put(48, "fullBatteryAlarmB2");
      brIdNameMap.put(49, "fullBatteryAlarmB3");
      brIdNameMap.put(50, "fullBatteryAlarmB4");
      brIdNameMap.put(51, "fullChargeTime");
      brIdNameMap.put(52, "hasBattery");
      brIdNameMap.put(53, "hasShutdownTimer");
      brIdNameMap.put(54, "hibernate");
      brIdNameMap.put(55, "hibernateMode");
      brIdNameMap.put(56, "hibernateModeAlert");
      brIdNameMap.put(57, "hibernateTimer");
      brIdNameMap.put(58, "hibernateTimerAutoOffMin");
      brIdNameMap.put(59, "hibernateTimerOn");
      brIdNameMap.put(60, "hibernateTimerString");
      brIdNameMap.put(61, "hideProgress");
      brIdNameMap.put(62, "highTemp");
      brIdNameMap.put(63, "highTempAlarm");
      brIdNameMap.put(64, "highTempAlarmB1");
      brIdNameMap.put(65, "highTempAlarmB2");
      brIdNameMap.put(66, "highTempAlarmB3");
      brIdNameMap.put(67, "highTempAlarmB4");
      brIdNameMap.put(68, "icons");
      brIdNameMap.put(69, "inputPower");
      brIdNameMap.put(70, "inputWatts");
      brIdNameMap.put(71, "invOutputPower");
      brIdNameMap.put(72, "inverterError");
      brIdNameMap.put(73, "inverterTemp");
      brIdNameMap.put(74, "inverters");
      brIdNameMap.put(75, "isAnyDevicePaired");
      brIdNameMap.put(76, "item");
      brIdNameMap.put(77, "lcdBacklight");
      brIdNameMap.put(78, "lightTypeOptionsVisible");
      brIdNameMap.put(79, "lightTypeSelected");
      brIdNameMap.put(80, "listener");
      brIdNameMap.put(81, "lowBatteriesAlarm");
      brIdNameMap.put(82, "lowBattery");
      brIdNameMap.put(83, "lowBatteryAlarmB1");
      brIdNameMap.put(84, "lowBatteryAlarmB2");
      brIdNameMap.put(85, "lowBatteryAlarmB3");
      brIdNameMap.put(86, "lowBatteryAlarmB4");
      brIdNameMap.put(87, "lowFuel");
      brIdNameMap.put(88, "lowOil");
      brIdNameMap.put(89, "lowTemp");
      brIdNameMap.put(90, "lowTempAlarm");
      brIdNameMap.put(91, "lowTempAlarmB1");
      brIdNameMap.put(92, "lowTempAlarmB2");
      brIdNameMap.put(93, "lowTempAlarmB3");
      brIdNameMap.put(94, "lowTempAlarmB4");
      brIdNameMap.put(95, "mcuOta");
      brIdNameMap.put(96, "model");
      brIdNameMap.put(97, "oldBattery");
      brIdNameMap.put(98, "outputPower");
      brIdNameMap.put(99, "outputPower1");
      brIdNameMap.put(100, "outputPower2");
      brIdNameMap.put(101, "outputPower3");
      brIdNameMap.put(102, "outputWatts");
      brIdNameMap.put(103, "overCurrent");
      brIdNameMap.put(104, "overloaded");
      brIdNameMap.put(105, "paired");
      brIdNameMap.put(106, "powerLevel");
      brIdNameMap.put(107, "powerLevelBlink");
      brIdNameMap.put(108, "powerLevelPercent");
      brIdNameMap.put(109, "realFuelLevel");
      brIdNameMap.put(110, "receptacle1power");
      brIdNameMap.put(111, "receptacle2power");
      brIdNameMap.put(112, "receptacle3power");
      brIdNameMap.put(113, "receptacleOverloaded1");
      brIdNameMap.put(114, "receptacleOverloaded2");
      brIdNameMap.put(115, "receptacleOverloaded3");
      brIdNameMap.put(116, "reconnectInProgress");
      brIdNameMap.put(117, "remainHours");
      brIdNameMap.put(118, "remainMinute");
      brIdNameMap.put(119, "remainMinutes");
      brIdNameMap.put(120, "remainTime");
      brIdNameMap.put(121, "remainingTime");
      brIdNameMap.put(122, "remoteStart");
      brIdNameMap.put(123, "runTimeString");
      brIdNameMap.put(124, "secondSlot");
      brIdNameMap.put(125, "sessionTimeSec");
      brIdNameMap.put(126, "shutdownFailure");
      brIdNameMap.put(127, "shutdownIn10Minutes");
      brIdNameMap.put(128, "shutdownTimer");
      brIdNameMap.put(129, "shutdownTimerActive");
      brIdNameMap.put(130, "shutdownTimerString");
      brIdNameMap.put(131, "slot");
      brIdNameMap.put(132, "state");
      brIdNameMap.put(133, "statusAndAlarms");
      brIdNameMap.put(134, "systemErrors");
      brIdNameMap.put(135, "temperature");
      brIdNameMap.put(136, "title");
      brIdNameMap.put(137, "totalHours");
      brIdNameMap.put(138, "totalMinute");
      brIdNameMap.put(139, "totalOutputPower");
      brIdNameMap.put(140, "totalPower");
      brIdNameMap.put(141, "totalRunTime");
      brIdNameMap.put(142, "totalRunTimeString");
      brIdNameMap.put(143, "totalTime");
      brIdNameMap.put(144, "totalVoltage");
      brIdNameMap.put(145, "twoDevicesAvailable");
      brIdNameMap.put(146, "type");
      brIdNameMap.put(147, "usbPower");
      brIdNameMap.put(148, "userDeviceType");
      brIdNameMap.put(149, "viewModel");
      brIdNameMap.put(150, "viewOneDeviceDisconnectedVisible");
      brIdNameMap.put(151, "visible");
      brIdNameMap.put(152, "voltageLine1");
      brIdNameMap.put(153, "voltageLine2");
      brIdNameMap.put(154, "workLight");
      // Assigned to the static final field after all 155 puts. Class initialization makes the
      // filled table visible to every thread that later reads brIdNames.
      brIdNames = brIdNameMap;
    }
  }

  /**
   * Maps each root tag string to its layout resource id for getLayoutId, the reverse direction of
   * the tag checks in the creating methods. Like BrIdNameLookup, it is built on first use. Each
   * key must match, character for character, the tag tested in the corresponding case; otherwise
   * getLayoutId reports a layout whose tag getDataBinder then rejects.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested 69 up to a 128-slot table with a resize threshold of 96 at the
     * default 0.75 load factor. The 70 keys put below therefore fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(69);

    static {
      // Every key starts with "layout/" and ends in "_0", the same form the creating methods
      // compare against.
      sKeys.put("layout/activity_adding_second_gen_0", R.layout.activity_adding_second_gen);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_pairing_0", R.layout.activity_pairing);
      sKeys.put("layout/activity_poison_warning_0", R.layout.activity_poison_warning);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_update_software_0", R.layout.activity_update_software);
      sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
      sKeys.put("layout/advert_dialog_0", R.layout.advert_dialog);
      sKeys.put("layout/co_shutdown_dialog_0", R.layout.co_shutdown_dialog);
      sKeys.put("layout/co_warning_dialog_0", R.layout.co_warning_dialog);
      sKeys.put("layout/connection_lost_layout_0", R.layout.connection_lost_layout);
      sKeys.put("layout/fragment_autoidle_0", R.layout.fragment_autoidle);
      sKeys.put("layout/fragment_double_mode_autoidle_0", R.layout.fragment_double_mode_autoidle);
      sKeys.put("layout/fragment_gen_control_parallel_dashboard_0", R.layout.fragment_gen_control_parallel_dashboard);
      sKeys.put("layout/fragment_gen_control_single_dashboard_0", R.layout.fragment_gen_control_single_dashboard);
      sKeys.put("layout/fragment_help_0", R.layout.fragment_help);
      sKeys.put("layout/fragment_light_settings_0", R.layout.fragment_light_settings);
      sKeys.put("layout/fragment_log_0", R.layout.fragment_log);
      sKeys.put("layout/fragment_manage_timer_0", R.layout.fragment_manage_timer);
      sKeys.put("layout/fragment_operators_manual_0", R.layout.fragment_operators_manual);
      sKeys.put("layout/fragment_power_bank_40v_parallel_dashboard_0", R.layout.fragment_power_bank_40v_parallel_dashboard);
      sKeys.put("layout/fragment_power_bank_40v_single_dashboard_0", R.layout.fragment_power_bank_40v_single_dashboard);
      sKeys.put("layout/fragment_power_bank_48v_parallel_dashboard_0", R.layout.fragment_power_bank_48v_parallel_dashboard);
      sKeys.put("layout/fragment_power_bank_48v_single_dashboard_0", R.layout.fragment_power_bank_48v_single_dashboard);
      sKeys.put("layout/fragment_reset_overload_0", R.layout.fragment_reset_overload);
      sKeys.put("layout/fragment_ryi818bg_parallel_dashboard_0", R.layout.fragment_ryi818bg_parallel_dashboard);
      sKeys.put("layout/fragment_ryi818bg_single_dashboard_0", R.layout.fragment_ryi818bg_single_dashboard);
      sKeys.put("layout/fragment_select_device_0", R.layout.fragment_select_device);
      sKeys.put("layout/fragment_select_generator_type_0", R.layout.fragment_select_generator_type);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_shut_down_gen_0", R.layout.fragment_shut_down_gen);
      sKeys.put("layout/fragment_shutdown_success_pb_0", R.layout.fragment_shutdown_success_pb);
      sKeys.put("layout/fragment_shutdown_summary_0", R.layout.fragment_shutdown_summary);
      sKeys.put("layout/fragment_single_mode_timers_0", R.layout.fragment_single_mode_timers);
      sKeys.put("layout/fragment_totalrun_0", R.layout.fragment_totalrun);
      sKeys.put("layout/fragment_unpair_generator_0", R.layout.fragment_unpair_generator);
      sKeys.put("layout/item_debug_mac_0", R.layout.item_debug_mac);
      sKeys.put("layout/item_dev_update_0", R.layout.item_dev_update);
      sKeys.put("layout/item_help_0", R.layout.item_help);
      sKeys.put("layout/item_light_0", R.layout.item_light);
      sKeys.put("layout/item_operators_manual_0", R.layout.item_operators_manual);
      sKeys.put("layout/item_select_device_0", R.layout.item_select_device);
      sKeys.put("layout/item_select_generator_type_0", R.layout.item_select_generator_type);
      sKeys.put("layout/item_settings_0", R.layout.item_settings);
      sKeys.put("layout/item_timer_0", R.layout.item_timer);
      sKeys.put("layout/item_timer_selected_0", R.layout.item_timer_selected);
      sKeys.put("layout/layout_gen_control_hibernate_0", R.layout.layout_gen_control_hibernate);
      sKeys.put("layout/layout_gen_control_running_0", R.layout.layout_gen_control_running);
      sKeys.put("layout/layout_power_bank_40v_hibernate_0", R.layout.layout_power_bank_40v_hibernate);
      sKeys.put("layout/layout_power_bank_40v_parallel_running_0", R.layout.layout_power_bank_40v_parallel_running);
      sKeys.put("layout/layout_power_bank_40v_single_running_0", R.layout.layout_power_bank_40v_single_running);
      sKeys.put("layout/layout_power_bank_48v_hibernate_0", R.layout.layout_power_bank_48v_hibernate);
      sKeys.put("layout/layout_power_bank_48v_parallel_running_0", R.layout.layout_power_bank_48v_parallel_running);
      sKeys.put("layout/layout_power_bank_48v_single_running_0", R.layout.layout_power_bank_48v_single_running);
      sKeys.put("layout/layout_ryi818bg_hibernate_0", R.layout.layout_ryi818bg_hibernate);
      sKeys.put("layout/layout_ryi818bg_parallel_running_0", R.layout.layout_ryi818bg_parallel_running);
      sKeys.put("layout/layout_ryi818bg_single_running_0", R.layout.layout_ryi818bg_single_running);
      sKeys.put("layout/nav_header_main_0", R.layout.nav_header_main);
      sKeys.put("layout/pair_snackbar_layout_0", R.layout.pair_snackbar_layout);
      sKeys.put("layout/reconnection_snackbar_layout_0", R.layout.reconnection_snackbar_layout);
      sKeys.put("layout/shut_down_engine_dialog_0", R.layout.shut_down_engine_dialog);
      sKeys.put("layout/stop_engine_btn_0", R.layout.stop_engine_btn);
      sKeys.put("layout/toolbar_with_logo_0", R.layout.toolbar_with_logo);
      sKeys.put("layout/update_dialog_0", R.layout.update_dialog);
      sKeys.put("layout/view_parallel_disconnected_0", R.layout.view_parallel_disconnected);
      sKeys.put("layout/wizard_step_1_0", R.layout.wizard_step_1);
      sKeys.put("layout/wizard_step_2_0", R.layout.wizard_step_2);
      sKeys.put("layout/wizard_step_3_0", R.layout.wizard_step_3);
      sKeys.put("layout/wizard_step_battery_check_0", R.layout.wizard_step_battery_check);
      // webview_0 comes last, in line with its local id 70. Put order has no effect on HashMap
      // lookups.
      sKeys.put("layout/webview_0", R.layout.webview);
    }
  }
}
