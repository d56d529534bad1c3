// Stand-in for the quickreturn library's QuickReturnViewType, which no registry serves: the kind
// of view that returns on scroll.
package com.etiennelawlor.quickreturn.library.enums;

public enum QuickReturnViewType {
    FOOTER
}
