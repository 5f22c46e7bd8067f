/*
 * Static integer identifiers for the app's packaged resources, grouped by resource kind into
 * nested classes. The outer class and every nested class have private constructors, so they serve
 * only as namespaces and are never instantiated. Each number has to agree with the packaged
 * resource table, because an identifier missing there makes an Android resource lookup fail at run
 * time.
 */
package com.example.widgetcounter;

public final class AppResources {
    private AppResources() {
    }

    /**
     * Like every group here, these fields are public static but not final. They are therefore not
     * compile-time constants, so the compiler does not inline them, each use reads the field, and
     * any code could reassign one.
     */
    public static final class color {
          public static int off_white = 2131034874;

          public static int olive_dark = 2131034875;

          public static int olive_green = 2131034876;

          public static int progress_green = 2131034885;

        private color() {
        }
    }

    public static final class drawable {
          public static int ic_launcher_background = 2131165349;

          public static int ic_launcher_foreground = 2131165350;

          public static int ic_receipt_camera = 2131165358;

          public static int ic_settings = 2131165360;

          public static int ic_stat = 2131165361;

          public static int ic_undo = 2131165362;

          public static int widget_background = 2131165439;

          public static int widget_button = 2131165440;

          public static int widget_icon_ripple = 2131165441;

          public static int widget_progress = 2131165442;

        private drawable() {
        }
    }

    /**
     * View identifiers; because they are not constant expressions, they cannot serve as case
     * labels in a switch, so code branching on them needs if chains or a map.
     */
    public static final class id {
          public static int btn_add = 2131230811;

          public static int btn_camera = 2131230812;

          public static int btn_settings = 2131230813;

          public static int btn_subtract = 2131230814;

          public static int btn_undo = 2131230815;

          public static int center_column = 2131230821;

          public static int pb_budget_progress = 2131231051;

          public static int tv_amount = 2131231176;

          public static int tv_bank_badge = 2131231177;

          public static int tv_month = 2131231178;

          public static int tv_remaining_budget_display = 2131231179;

          public static int tv_widget_name_display = 2131231180;

        private id() {
        }
    }

    /**
     * Layout identifiers; all three sit in one group, and the choice between them is made by
     * whatever code reads these fields.
     */
    public static final class layout {
          public static int widget_counter_compact = 2131427435;

          public static int widget_counter_layout = 2131427436;

          public static int widget_mini = 2131427437;

        private layout() {
        }
    }

    public static final class mipmap {
          public static int ic_launcher = 2131558400;

          public static int ic_launcher_round = 2131558401;

        private mipmap() {
        }
    }

    public static final class raw {
          public static int keep = 2131689472;

        private raw() {
        }
    }

    public static final class string {
          public static int app_name = 2131755036;

          public static int cd_camera = 2131755051;

          public static int cd_expense = 2131755052;

          public static int cd_income = 2131755053;

          public static int cd_settings = 2131755054;

          public static int cd_undo = 2131755055;

          public static int mini_widget_description = 2131755188;

          public static int widget_description = 2131755276;

        private string() {
        }
    }

    public static final class style {
          public static int Theme_WidgetCounter = 2131821177;

          public static int Theme_WidgetCounter_Overlay = 2131821178;

        private style() {
        }
    }

    /**
     * XML resource identifiers, including counter_widget_info and mini_widget_info alongside the
     * backup and file path rules.
     */
    public static final class xml {
          public static int backup_rules = 2131951616;

          public static int counter_widget_info = 2131951617;

          public static int data_extraction_rules = 2131951618;

          public static int file_paths = 2131951619;

          public static int mini_widget_info = 2131951620;

        private xml() {
        }
    }
}
