/*
 * Builds the stadium screen: a top bar with a back button and a centered title, over a scrolling
 * column of content taken from the view model's page. The page is LiveData observed as Compose
 * state, so the column recomposes each time a new page is emitted. Each page component can add
 * HTML text, images or both, drawn in that order.
 */
package com.galvimex.andhambourg.fanzone

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.common.compose.DarkSystemBarIconsEffect
import com.galvimex.andhambourg.common.compose.HtmlText
import com.galvimex.andhambourg.more.StadiumViewModel
import com.galvimex.andhambourg.theme.HsvTheme

/**
 * Tapping back calls navigateUp, and the default model comes from viewModel() for the current
 * owner. The caller's modifier is applied to the content column, not to the Scaffold.
 */
@Composable
fun HSVStadium(
    modifier: Modifier = Modifier,
    navigateUp: () -> Unit,
    model: StadiumViewModel = viewModel(),
) {
    DarkSystemBarIconsEffect(true)

    // HsvTheme supplies the HsvTheme.typography and HsvTheme.colors values that the title reads,
    // so they must be read inside this block.
    HsvTheme {
        // The Scaffold measures the top bar and passes its height as contentPadding. The content
        // column applies that padding so its first item starts below the bar.
        Scaffold(
                modifier = Modifier.background(Color.White),
                topBar = {
                    Row(
                            modifier = Modifier.systemBarsPadding(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The button calls navigateUp directly and holds no state of its own.
                        IconButton(onClick = navigateUp) {
                            Icon(Icons.Default.ArrowBack, contentDescription = "")
                        }
                        // The title fills the width left after the icon button. The 48dp end
                        // padding offsets the button's width on the left, so the centered text
                        // sits roughly in the middle of the whole row.
                        Text(
                                text = stringResource(R.string.stadium),
                                modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(end = 48.dp),
                                style = HsvTheme.typography.titleLargeSlab.bold,
                                color = HsvTheme.colors.blue,
                                textAlign = TextAlign.Center,
                        )
                    }
                },
                content = { contentPadding ->
                    val page by model.page.observeAsState()
                    Column(
                            modifier = modifier
                                    .padding(contentPadding) // We need this for topbar offset
                                    .padding(vertical = 0.dp, horizontal = 24.dp)
                                    .verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                    ) {
                        // If the page or its components list is null, this becomes an empty list
                        // and nothing is drawn until the LiveData emits a page with components.
                        page?.components.orEmpty().forEach { component ->
                            component.html?.let { HtmlText(it) }
                            // The image's width and height are used directly as dp. For example,
                            // width 300 and height 200 give a 300dp by 200dp box whatever the
                            // source pixel size.
                            component.images?.forEach { image ->
                                AsyncImage(
                                        model = image.url,
                                        contentDescription = null,
                                        modifier = Modifier.width(image.width.dp).height(image.height.dp),
                                )
                            }
                        }
                    }
                }
        )
    }
}
