package org.renverel.cineamo.custom.view.horizontalTicketSlider
