package com.norvarix.sectionadapter.itemtype;
